/*
 * Fetches the bonus referral link from the server and keeps it in memory so the getters can read
 * its title, description and link. Each getter returns null until a load succeeds, and again after
 * a load fails.
 */
package ru.jalvetix.mobile.mvp_models;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusReferralLink;
import ru.jalvetix.mobile.mvp_models.operations.ReferralLinkModelOperations;

public class ReferralLinkModel implements ReferralLinkModelOperations {

    /**
     * Shared between the getters and the load callback, and replaced on each successful load.
     */
    public BonusReferralLink referralLink;

    @Override
    public String getDescription() {
        return referralLink != null ? referralLink.getDescription() : null;
    }

    @Override
    public String getLink() {
        return referralLink != null ? referralLink.getLink() : null;
    }

    @Override
    public String getTitle() {
        return referralLink != null ? referralLink.getTitle() : null;
    }

    @Override
    public void loadReferralLink(final String token, final ReferralLinkCallback callback) {
        // The callback methods run on the Android main thread because of observeOn, so callers may
        // update views from them.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .getReferralLink(token))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BonusReferralLink>() {
                    @Override
                    public void onDataLoad(BonusReferralLink data) {
                        ReferralLinkModel.this.referralLink = data;
                        callback.onReferralLinkLoaded();
                    }

                    @Override
                    public void onDataError(AppError<BonusReferralLink> error) {
                        // Clearing the cached link on failure stops the getters from returning
                        // data from an earlier successful load.
                        referralLink = null;
                        callback.onErrorOccurred(error.getMessage());
                    }
                });
    }
}
