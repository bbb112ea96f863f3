/*
 * Builds the gift cards shown to the user by merging gifts from the server with fixed texts from
 * string-array resources. loadGifts fetches the gifts, stores them in Realm and passes the stored
 * list to fillGiftWrappers. That method puts the VK gift first, pads with invitation placeholders
 * up to the resource count and puts any birthday gift in front. It fills three shared fields: the
 * full list, the list without the birthday gift, and the birthday gift itself. The constructor
 * runs it on an empty list, so placeholders exist before any load.
 */
package ru.jalvetix.mobile.mvp_models;

import android.content.res.Resources;
import android.util.SparseArray;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Gift;
import ru.jalvetix.mobile.domain.remote.GiftWrapper;
import ru.jalvetix.mobile.helpers.HtmlCompat;
import ru.jalvetix.mobile.mvp_models.operations.GiftModelOperations;

public class GiftModel implements GiftModelOperations {

    /**
     * SparseArray keeps keys sorted, so keyAt(i) walks 0, 1, 5, 10, 30 in order; the key becomes a
     * wrapper's residual friends count and its value the service id.
     */
    public static final SparseArray<Long> ID_SERVICE_PRESENTS = new SparseArray<>();

    static {

        //Идентификаторы услуг в списке услуги/подарки соответствуют порядку услуг в ресурсах

        ID_SERVICE_PRESENTS.append(0, 24383L);
        ID_SERVICE_PRESENTS.append(1, 24383L);
        ID_SERVICE_PRESENTS.append(5, 24381L);
        ID_SERVICE_PRESENTS.append(10, -2L);
        ID_SERVICE_PRESENTS.append(30, 97L);
    }

    public List<GiftWrapper> mGiftWrappers;
    public List<GiftWrapper> mAvailableGiftWrappersWithoutBirthday;
    public GiftWrapper mBirthdayGiftWrapper;

    public GiftModel() {
        mGiftWrappers = fillGiftWrappers(new ArrayList<>());
    }

    private LinkedList<GiftWrapper> fillGiftWrappers(List<Gift> gifts) {
        LinkedList<GiftWrapper> giftWrappers = new LinkedList<>();
        Resources res = FitApp.getContext().getResources();
        String[] giftShortDescription = res.getStringArray(R.array.gift_short_description);
        String[] giftDescription = res.getStringArray(R.array.gift_description);
        String[] giftCount = res.getStringArray(R.array.gift_count);

        GiftWrapper vkGiftWrapper = null;
        mBirthdayGiftWrapper = null;

        // Birthday and VK gifts are pulled out; every other gift is pushed to the front, which
        // reverses their server order.
        for (Gift gift : gifts) {
            if (GiftWrapper.isGiftTypeBirthday(gift)) {
                // This field is assigned here and cleared before each build, so a later load
                // without a birthday gift leaves it null.
                mBirthdayGiftWrapper = new GiftWrapper(gift);
                mBirthdayGiftWrapper.setShortDescription(giftShortDescription[0]);
                // Uses the service id of the first key, the same one the VK slot receives.
                mBirthdayGiftWrapper.setIdService(ID_SERVICE_PRESENTS.get(ID_SERVICE_PRESENTS.keyAt(0)));
            } else if (GiftWrapper.isGiftTypeVk(gift)) {
                vkGiftWrapper = new GiftWrapper(gift);
            } else {
                giftWrappers.addFirst(new GiftWrapper(gift));
            }
        }

        if (vkGiftWrapper == null) {
            vkGiftWrapper = new GiftWrapper(Gift.VK_TYPE);
        }

        // Example: gifts [A, VK, B] leave [B, A] here, and this gives [VK, B, A]; a missing VK
        // gift is replaced by a placeholder, so index 0 of the list without the birthday gift is
        // always VK.
        giftWrappers.addFirst(vkGiftWrapper);

        // Slots beyond the current list are filled with invitation placeholders, so the result has
        // at least as many entries as giftShortDescription. The other two arrays and
        // ID_SERVICE_PRESENTS need at least that many entries too. Wrappers past that length keep
        // no header.
        for (int i = 0; i < giftShortDescription.length; i++) {
            GiftWrapper giftWrapper;

            if (i < giftWrappers.size()) {
                giftWrapper = giftWrappers.get(i);
            } else {
                giftWrapper = new GiftWrapper(Gift.INVITATION_TYPE);
                giftWrappers.addLast(giftWrapper);
            }

            giftWrapper.setHeader(HtmlCompat.fromHtml(CommonUtils.newBuilder("<b>")
                    .append(giftCount[i])
                    .append("</b> ")
                    .append(giftShortDescription[i]).toString()));
            giftWrapper.setLongDescription(giftDescription[i]);
            giftWrapper.setShortDescription(giftShortDescription[i]);
            giftWrapper.setResidualFriendsToGift(ID_SERVICE_PRESENTS.keyAt(i));
            giftWrapper.setIdService(ID_SERVICE_PRESENTS.get(ID_SERVICE_PRESENTS.keyAt(i)));
        }

        // Copied before the birthday gift is prepended, so this list never contains it.
        mAvailableGiftWrappersWithoutBirthday = new ArrayList<>(giftWrappers);

        if (mBirthdayGiftWrapper != null)
            giftWrappers.addFirst(mBirthdayGiftWrapper);

        return giftWrappers;
    }

    private Single<LinkedList<GiftWrapper>> onGiftsLoaded(List<Gift> gifts) {
        return Single.just(gifts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(gifts1 -> fillGiftWrappers(gifts1))
                .map(giftWrappers -> {
                    // This copy is made on the main thread. fillGiftWrappers also runs on the
                    // main thread and sets mAvailableGiftWrappersWithoutBirthday and
                    // mBirthdayGiftWrapper there.
                    mGiftWrappers = new ArrayList<>(giftWrappers);
                    return giftWrappers;
                });
    }

    @Override
    public GiftWrapper getGiftWrapper(int index) {
        // Only the upper bound is checked; an index past the end gives null.
        return index < mGiftWrappers.size() ? mGiftWrappers.get(index) : null;
    }

    @Override
    public boolean containsBirthday() {
        return mBirthdayGiftWrapper != null;
    }

    @Override
    public List<GiftWrapper> getGiftWrappers() {
        return mGiftWrappers;
    }

    @Override
    public List<GiftWrapper> getAvailableGiftWrappersWithoutBirthday() {
        return mAvailableGiftWrappersWithoutBirthday;
    }

    @Override
    public Single<Boolean> loadGifts(String token) {
        // The gifts request is sent with a true flag, and the gifts are saved through the Realm
        // helper. The list it returns is rebuilt into wrappers, and the Single emits true once the
        // fields are updated.
        return CommonUtils.applyApiConversion(
                RetrofitManager.getAppropriate(NetworkConfig.USUAL).gifts(token, true)
                        .subscribeOn(Schedulers.computation()))
                .flatMap(giftsInfo ->
                        FitApp.getRealmHelper().updateGifts(giftsInfo.getGifts()))
                .flatMap(gifts ->
                        onGiftsLoaded(gifts).map(loadedGifts -> true));
    }

}
