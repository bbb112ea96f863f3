/*
 * Loads referral link data with a token; the title, description and link are read after the
 * callback reports success.
 */
package ru.jalvetix.mobile.mvp_models.operations;

public interface ReferralLinkModelOperations {

    void loadReferralLink(String token, ReferralLinkCallback referralLinkCallback);

    String getTitle();

    String getDescription();

    String getLink();

    interface ReferralLinkCallback {

        void onReferralLinkLoaded();

        void onErrorOccurred(String errorText);
    }
}
