/*
 * Drives the bonus transfer screen: it loads the user's active card balance, shows it with loading
 * and error states, and sends a chosen number of bonuses to a phone number. The balance, its error
 * message and two loading flags live in public fields, so they outlast the fragment being
 * detached. onFragmentAttach redraws from those fields through bonusCountCheck and bonusSendCheck.
 * Both network calls run on the computation scheduler and deliver results on the main thread,
 * where the callbacks update the fields and call onFragmentAttach again. transferBonus checks the
 * typed count before sendTo issues the request.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusPersonalInfo;
import ru.jalvetix.mobile.domain.entities.BonusSendToRequest;
import ru.jalvetix.mobile.domain.entities.BonusSendToResponse;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusTransferFragment;

public class BonusTransferController extends BaseFragmentController<BonusTransferFragment> {

    /**
     * Receiver states in a failed transfer response that getText turns into the "not a member"
     * message instead of the generic failure text.
     */
    public static final String RESPONSE_NOT_REGISTERED = "not_registered";
    public static final String RESPONSE_NOT_VERIFIED = "not_verified";
    public Integer bonusCount;
    public String bonusCountError;

    public boolean bonusCountLoading;
    public boolean bonusSendLoading;

    public BonusTransferController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    /**
     * Draws by priority: a running load beats a stored balance, which beats a stored error. A new
     * load starts only when none of the three is set, so reattaching after a failure shows the
     * error again rather than retrying.
     */
    private void bonusCountCheck() {
        if (bonusCountLoading) {
            bonusCountOnLoad();
        } else if (bonusCount != null) {
            bonusCountSet();
        } else if (bonusCountError != null) {
            bonusCountShowError();
        } else {
            bonusCountLoad();
        }
    }

    private void bonusCountLoad() {
        if (fragment != null) {
            // The flag is set before calling bonusCountCheck so that call takes the spinner branch
            // instead of starting another load.
            bonusCountLoading = true;
            bonusCountCheck();
            CommonUtils.applyApiConversion(retrofit.getPersonalInfo(hawkHelper.getToken()))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onDataLoad(Object data) {
                            BonusPersonalInfo info = (BonusPersonalInfo) data;
                            // Both outcomes go through onBonusCountCallEnd, which stores either
                            // the balance or the error message (the other becomes null) and
                            // redraws.
                            onBonusCountCallEnd(info.getCard_active_balance(), null);
                        }

                        @Override
                        public void onDataError(AppError appError) {
                            onBonusCountCallEnd(null, appError.getMessage());
                        }
                    });
        }
    }

    private void bonusCountOnLoad() {
        if (fragment != null) {
            fragment.setBonusCountLoadingVisibility(true);
            fragment.setBonusCountVisibility(false);
        }
    }

    private void bonusCountSet() {
        if (fragment != null) {
            fragment.setBonusCount(String.valueOf(bonusCount));
            fragment.setBonusCountVisibility(true);
            fragment.setBonusCountLoadingVisibility(false);
        }
    }

    private void bonusCountShowError() {
        if (fragment != null) {
            fragment.setBonusCountVisibility(false);
            fragment.setBonusCountLoadingVisibility(false);
            fragment.showMessage(bonusCountError);
        }
    }

    private void bonusSendCheck() {
        if (fragment != null) {
            // The send button appears only when neither request is running and a balance is known.
            // The send spinner is hidden while the balance is loading, even if a transfer is
            // pending.
            fragment.setSendButtonVisibility(!bonusCountLoading && !bonusSendLoading && bonusCount != null);
            fragment.setSendLoadingVisibility(!bonusCountLoading && bonusSendLoading);
            fragment.checkSendButtonStatus();
        }
    }

    /**
     * Starts from the generic failure text, and a successful transaction replaces it. Otherwise
     * only the receiver states not_registered and not_verified switch to the not-member text; any
     * other receiver state keeps the generic failure.
     */
    private String getText(BonusSendToResponse bonusSendToResponse) {
        int id = R.string.bonus_transfer_fail;
        if (bonusSendToResponse.isTransaction_state()) {
            id = R.string.bonus_program_are_transferred;
        } else {
            switch (bonusSendToResponse.getReceiver_state()) {
                case RESPONSE_NOT_REGISTERED:
                case RESPONSE_NOT_VERIFIED:
                    id = R.string.bonus_transfer_fail_not_member;
                    break;

            }

        }
        return ResourceHelper.getStringFromRes(id);
    }

    /**
     * Clears the loading flag first, so the onFragmentAttach redraw takes the balance or error
     * branch of bonusCountCheck rather than the spinner.
     */
    private void onBonusCountCallEnd(Integer bonusCount, String messageError) {
        bonusCountLoading = false;
        bonusCountError = messageError;
        this.bonusCount = bonusCount;
        onFragmentAttach();
    }

    private void onBonusTransferEnd() {
        bonusSendLoading = false;
        onFragmentAttach();
    }

    @Override
    public void onFragmentAttach() {
        bonusCountCheck();
        bonusSendCheck();
    }

    private void sendTo(String phoneNumber, Integer count) {
        if (fragment != null) {
            // transferBonus has already set this flag; it is set again here before the request
            // starts.
            bonusSendLoading = true;
            CommonUtils.applyApiConversion(retrofit.sendTo(new BonusSendToRequest(hawkHelper.getToken(),
                    phoneNumber, count)))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onDataLoad(Object data) {
                            BonusSendToResponse bonusSendToResponse = (BonusSendToResponse) data;
                            if (bonusSendToResponse != null) {
                                // On success the inputs are cleared, and the new balance is taken
                                // from the response info when present, so the redraw in
                                // onBonusTransferEnd shows it without reloading.
                                if (bonusSendToResponse.isTransaction_state()) {
                                    if (fragment != null) {
                                        fragment.onSuccessTransferBonuses();
                                        fragment.clearPhoneAndCount();
                                    }
                                    if (bonusSendToResponse.getInfo() != null) {
                                        bonusCount = bonusSendToResponse.getInfo().getCard_active_balance();
                                    }
                                }
                                if (fragment != null) {
                                    // The message is shown for both successful and failed
                                    // transactions; getText picks the text.
                                    fragment.showMessage(getText(bonusSendToResponse));
                                }
                            }
                            // Runs for every loaded response, including a null one, so the send
                            // flag is always released and the button comes back.
                            onBonusTransferEnd();
                        }

                        @Override
                        public void onDataError(AppError appError) {
                            DialogManager.showDialogMessage(fragment.getFragmentManager(), appError.getMessage());
                            onBonusTransferEnd();
                        }
                    });
        }
    }

    /**
     * Ignored while a transfer is in progress. The count is parsed: "5" calls sendTo with 5, "0"
     * or "-3" just clear the flag with no message, and "abc" clears it and shows the wrong-count
     * message. bonusSendCheck then updates the button and spinner in all three cases.
     */
    public void transferBonus(String phoneNumber, String count) {
        if (!bonusSendLoading) {
            bonusSendLoading = true;
            try {
                int bonusCount = Integer.parseInt(count);
                if (bonusCount > 0) {
                    sendTo(phoneNumber, bonusCount);
                } else {
                    bonusSendLoading = false;
                }
            } catch (NumberFormatException ex) {
                bonusSendLoading = false;
                if (fragment != null) {
                    fragment.showMessage(ResourceHelper.getStringFromRes(R.string.wrong_bonus_count));
                }
            }
            bonusSendCheck();
        }
    }
}
