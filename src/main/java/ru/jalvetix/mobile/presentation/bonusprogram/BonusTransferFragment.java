/*
 * Lets the user send bonuses to another person by phone number. The user types a number into a
 * masked field or picks one from the contacts, then enters an amount. The send button is enabled
 * only for a positive amount and a 10-character phone, and it hands the unmasked number and the
 * raw amount text to BonusTransferController. Picking a contact first checks permissions, then
 * opens the phone book; when a contact has several numbers, a list dialog returns the choice
 * through onActivityResult. isPhoneSelectedFromContacts and currentPhoneNumber remember the picked
 * number, so the analytics event can tell whether the sent number came from the contact book or
 * was typed.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.controllers.base_fragment_controller.BonusTransferController;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.permissions.PermissionsActivity;
import ru.jalvetix.mobile.permissions.PermissionsChecker;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;
import ru.jalvetix.mobile.presentation.custom.MaskedEditText;
import ru.jalvetix.mobile.presentation.dialog.ListDialog;

public class BonusTransferFragment extends NavigationFragment<BonusTransferController> {

    public MaskedEditText phone;
    public EditText enterNumberOfBonuses;
    public TextView countOfBonuses;
    public Button sendBonuses;
    public View countLoading;
    public View loading;
    /**
     * Request code given to PermissionsActivity when the contacts permissions are not granted.
     */
    public static final int CONTACTS_REQUEST_CODE = 2;
    /**
     * Request code with which the phone list dialog reports its choice, handled in
     * onActivityResult.
     */
    public static final int DIALOG_FRAGMENT_REQUEST_CODE = 1;
    /**
     * Both permissions are checked together in openContacts before the phone book opens.
     */
    public static final String[] CONTACTS_PERMISSIONS = new String[] {
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.READ_CONTACTS,
    };

    public PermissionsChecker checker;
    /**
     * Set when a number is taken from contacts; clearPhoneAndCount does not reset it.
     */
    public Boolean isPhoneSelectedFromContacts = false;
    /**
     * The picked number after unmasking, at most 10 digits, compared with the field text at send
     * time.
     */
    public String currentPhoneNumber = null;
    public String wayOfPhoneTyping;


    public static Fragment getInstance() {
        return new BonusTransferFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bonus_give_bonuses_to_friend;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Removes every non-digit and keeps only the last 10 digits. Example: "+7 (900) 123-45-67"
     * gives "79001234567", which has 11 digits, so the result is "9001234567". Shorter results are
     * returned unchanged and may be empty.
     */
    private String getPhoneWithoutMask(String phone) {
        String preparedPhone = phone.replaceAll("[^\\d]", "");
        if (preparedPhone.length() > 10) {
            preparedPhone = preparedPhone.substring(preparedPhone.length() - 10);
        }
        return preparedPhone;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick or dialog leaves the phone field
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // result of the phone book picker
                case RequestCode.PICK_CONTACT:
                    // A single number goes straight into the field, several numbers open a chooser
                    // dialog, and an empty list does nothing.
                    ArrayList<String> phoneNumbers = FitHelper.takePhoneNumberFromContacts(this, data);
                    if (!phoneNumbers.isEmpty()) {
                        if (phoneNumbers.size() == 1) {
                            setPhoneNumberToFieldPhone(phoneNumbers.get(0));
                        } else {
                            phoneListDialog(phoneNumbers);
                        }
                    }
                    break;
                case DIALOG_FRAGMENT_REQUEST_CODE:
                    // The dialog's choice arrives in the "phoneNumber" extra;
                    // setPhoneNumberToFieldPhone ignores a null value.
                    final String phoneNumber = data.getStringExtra("phoneNumber");
                    setPhoneNumberToFieldPhone(phoneNumber);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (controller == null) {
            controller = new BonusTransferController(hawkHelper);
        }
    }

    /**
     * Only a BonusPersonalInfoFragment target is told to update; any other target, or none, is
     * left alone.
     */
    public void onSuccessTransferBonuses(){
        if (getTargetFragment() != null && getTargetFragment() instanceof BonusPersonalInfoFragment) {
            ((BonusPersonalInfoFragment)getTargetFragment()).setNeedUpdate();
        }
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        countOfBonuses = view.findViewById(R.id.bonus_program_count_of_bonuses);
        countLoading = view.findViewById(R.id.bonus_program_count_load);
        enterNumberOfBonuses = view.findViewById(R.id.bonus_program_number_of_bonuses_edit_text);
        // Re-evaluates the send button after every edit of the amount.
        enterNumberOfBonuses.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSendButtonStatus();
            }
        });
        // hasFocus is not checked, so the enter-count event fires both when the field gains focus
        // and when it loses it.
        enterNumberOfBonuses.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                yandexAnalytics.onEvent(AnalyticsEvents.sharebonuses_entercount);
            }
        });

        phone = view.findViewById(R.id.bonus_program_send_friend_phone_edit);
        phone.setMask(ResourceHelper.getStringFromRes(R.string.phone_mask));
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setPlaceholder('_');
        phone.setSelection(4);
        // The masked field's own change listener keeps the button state in step with the phone
        // text, as the amount watcher does.
        phone.setOnTextChangeListener(new MaskedEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                checkSendButtonStatus();
            }
        });
        View buttonPhone = view.findViewById(R.id.bonus_program_take_phone);
        buttonPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContacts();
            }
        });
        sendBonuses = view.findViewById(R.id.bonus_program_send_bonuses_to_friend);
        sendBonuses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number counts as from the contact book only if the unmasked field still
                // equals the picked number; any edit makes it "manually". currentPhoneNumber is
                // non-null here because it is set together with the flag.
                if (isPhoneSelectedFromContacts) {
                    if (currentPhoneNumber.equals(getPhoneWithoutMask(phone.getText().toString()))) {
                        wayOfPhoneTyping = "contactbook";
                    } else {
                        wayOfPhoneTyping = "manually";
                    }
                } else {
                    wayOfPhoneTyping = "manually";
                }
                yandexAnalytics.onEventWithParameters(AnalyticsEvents.sharebonuses_enterphone, OrderInitHelper.getEventPhone(wayOfPhoneTyping));
                yandexAnalytics.onEvent(AnalyticsEvents.sharebonuses_send);
                // The amount is sent as raw text; the button is enabled only when that text parses
                // to a positive int.
                controller.transferBonus(getPhoneWithoutMask(phone.getText().toString()), enterNumberOfBonuses.getText().toString());
            }
        });
        loading = view.findViewById(R.id.loading_view);
        // openContacts relies on this checker, which needs the host activity.
        checker = new PermissionsChecker(getActivity());
    }

    /**
     * Empty or non-numeric amount text, including values beyond int range, fails to parse and
     * counts as 0. The phone text from getText(true) must be exactly 10 characters long. Example:
     * amount "150" with phone "9001234567" enables the button, while "0" or "abc" disables it.
     */
    public void checkSendButtonStatus() {
        int countOfBonuses = 0;
        try {
            countOfBonuses = Integer.parseInt(enterNumberOfBonuses.getText().toString());
        } catch (NumberFormatException ignore) { }
            final String phoneText = phone.getText(true).toString();
            boolean enable = countOfBonuses > 0 && !TextUtils.isEmpty(phoneText) && phoneText.length() == 10;
            sendBonuses.setEnabled(enable);
    }

    /**
     * Clearing both fields disables the button again; the contact-pick flag and the stored number
     * are kept.
     */
    public void clearPhoneAndCount() {
        phone.setText(null);
        enterNumberOfBonuses.setText(null);
        checkSendButtonStatus();
    }

    public void setBonusCountVisibility(boolean visible) {
        countOfBonuses.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setBonusCountLoadingVisibility(boolean visible) {
        countLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Re-checks enablement when the button is shown, since the inputs may have changed while it
     * was hidden.
     */
    public void setSendButtonVisibility(boolean visible) {
        sendBonuses.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            checkSendButtonStatus();
        }
    }

    public void setSendLoadingVisibility(boolean visible) {
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBonusCount(String bonuses) {
        countOfBonuses.setText(bonuses);
    }


    private void openContacts() {
        // When the checker reports the permissions denied, PermissionsActivity starts with the
        // contacts help text; otherwise the phone book opens, and its result arrives as
        // PICK_CONTACT.
        if (checker.permissionsDenied(CONTACTS_PERMISSIONS)) {
            PermissionsActivity.startActivityForResult(
                getActivity(), CONTACTS_REQUEST_CODE, R.string.permissions_string_help_text_contacts, CONTACTS_PERMISSIONS
            );
        } else {
            ActivityHelper.startPhoneBook(this);
        }
    }

    private void phoneListDialog (ArrayList<String> phone) {
        final ListDialog dialog = ListDialog.newInstance(phone, ResourceHelper.getStringFromRes(R.string.bonus_program_dialog_phones_title));
        // The target and request code let the dialog report back; onActivityResult reads the
        // chosen number for DIALOG_FRAGMENT_REQUEST_CODE.
        dialog.setTargetFragment(this, DIALOG_FRAGMENT_REQUEST_CODE);
            dialog.show(getFragmentManager(), ResourceHelper.getStringFromRes(R.string.dialog_tag));
    }

    /**
     * Stores the unmasked number before writing it to the field, so the send handler can compare
     * the two; a null number changes nothing.
     */
    private void setPhoneNumberToFieldPhone(String phone) {
        if (phone != null) {
            isPhoneSelectedFromContacts = true;
            currentPhoneNumber = getPhoneWithoutMask(phone);
            this.phone.setText(getPhoneWithoutMask(phone));
        }
    }

}
