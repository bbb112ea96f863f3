/*
 * Registration form for the bonus program, built as a Moxy view. Each edit field and the privacy
 * checkbox push their current value to the presenter as the user types. The presenter calls back
 * to mark invalid fields, toggle the continue button, switch between the content and loading
 * views, show dialogs or open the next screen. The presenter is built by
 * provideRegistrationInBonusProgramPresenter with the production model and an optional message
 * taken from the arguments that getBundle makes. Views must be looked up in onViewCreated before
 * any listener or presenter callback touches them.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.factory.ScreenFactory;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.KeyboardHelper;
import ru.jalvetix.mobile.listeners.SimpleTextWatcher;
import ru.jalvetix.mobile.mvp_models.RegistrationInBonusProgramModelProd;
import ru.jalvetix.mobile.mvp_presenters.RegistrationInBonusProgramPresenter;
import ru.jalvetix.mobile.mvp_views.RegistrationInBonusProgramView;
import ru.jalvetix.mobile.presentation.base.MvpFragment;
import ru.jalvetix.mobile.presentation.dialog.BonusRulesDialogFragment;
import ru.jalvetix.mobile.presentation.dialog.MultipleClientsOnTheSamePhoneNumberDialog;
import ru.jalvetix.mobile.presentation.dialog.NeedRegisterClientDialog;
import ru.jalvetix.mobile.presentation.dialog.PrivacyPolicyDialogFragment;

public class RegistrationInBonusProgramFragment extends MvpFragment implements RegistrationInBonusProgramView, BonusRulesDialogFragment.OnResult, MultipleClientsOnTheSamePhoneNumberDialog.Actions, NeedRegisterClientDialog.Actions {

    /**
     * Assigned by the generated binder and never by this class directly; it holds the instance
     * returned from provideRegistrationInBonusProgramPresenter.
     */
    @InjectPresenter
    public RegistrationInBonusProgramPresenter presenter;

    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public EditText middleNameEdit;
    public EditText cardNumberEdit;
    public EditText email;
    /**
     * Filled only by setPhone from the presenter; unlike the other fields it has no text listener,
     * so edits to it are not reported back.
     */
    public EditText phone;
    public View btnContinue;
    public CheckBox privacyPolicy;
    /**
     * content and contentLoading are switched on and off by the two visibility setters at the end
     * of the class.
     */
    public View content;
    public View contentLoading;

    /**
     * Argument key shared by getBundle and the presenter factory.
     */
    public static String MESSAGE = "Message";

    @Override
    public void notAgree() {    }

    /**
     * Forwarded when the user accepts in a dialog; declining through notAgree does nothing.
     */
    @Override
    public void agree() {
        presenter.onAgree();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_registration_in_bonus_program, container, false);
    }

    @Override
    public void onFillInTheQuestionnaireButtonClick() {
        presenter.onFillInTheQuestionnaireButtonClick();
    }

    @Override
    public void onFindNearStationButtonClick() {
        ActivityHelper.showContactsListScreen();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before initListeners, since the listeners are attached to the fields
        // it assigns.
        initTitle();
        initViews(view);
        initListeners(view);
    }

    private void initTitle() {
        // appBarProvider comes from MvpFragment, and the inflated toolbar view is cast to a
        // TextView.
        TextView toolBar = (TextView) appBarProvider.setCustomToolbarView(R.layout.title_toolbar);
        toolBar.setText(R.string.check_in_title);
    }

    private void initListeners(final View view) {
        email.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Each watcher sends the whole current text, not just the change, so the presenter
                // always holds the full value.
                presenter.setEmail(cs.toString());
            }
        });
        firstNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                presenter.setFirstName(cs.toString());
            }
        });
        lastNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                presenter.setLastName(cs.toString());
            }
        });
        middleNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                presenter.setMiddleName(cs.toString());
            }
        });
        cardNumberEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Typing clears the invalid-card highlight set by showInvalidCardError until the
                // presenter reports a new error.
                cardNumberEdit.setActivated(false);
                presenter.setCardNumber(cs.toString());
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onContinueClick();
                KeyboardHelper.hideKeyboard(getActivity());
            }
        });
        privacyPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setPrivacyPolicyCheck(isChecked);
            }
        });
        // The text beside the checkbox is looked up here instead of stored, since only its click
        // is used.
        view.findViewById(R.id.privacy_policy_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickPrivacyPolicyPrompt();
            }
        });
    }

    private void initViews(View view) {
        firstNameEdit = (EditText) view.findViewById(R.id.first_name_edit);
        lastNameEdit = (EditText) view.findViewById(R.id.last_name_edit);
        middleNameEdit = (EditText) view.findViewById(R.id.middle_name_edit);
        cardNumberEdit = (EditText) view.findViewById(R.id.card_number_edit);
        email = (EditText) view.findViewById(R.id.email);
        phone = (EditText) view.findViewById(R.id.phone);
        btnContinue = view.findViewById(R.id.btn_continue);
        privacyPolicy = (CheckBox) view.findViewById(R.id.privacy_policy);
        content = view.findViewById(R.id.content);
        contentLoading = view.findViewById(R.id.loading);
    }

    /**
     * Builds the arguments for this fragment; the message is read once, when the presenter is
     * created.
     */
    public static Bundle getBundle(String message) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);

        return args;
    }

    @ProvidePresenter
    public RegistrationInBonusProgramPresenter provideRegistrationInBonusProgramPresenter() {
        // Each call builds a new presenter wired to the production model; the binder decides when
        // it is called.
        RegistrationInBonusProgramPresenter presenter = new RegistrationInBonusProgramPresenter();
        presenter.setRegistrationInBonusProgramModel(new RegistrationInBonusProgramModelProd());
        // Without arguments, setMessage is not called; with arguments but no message key, it
        // receives null.
        if (getArguments() != null) {
            presenter.setMessage(getArguments().getString(MESSAGE, null));
        }

        return presenter;
    }

    @Override
    public boolean isBackButtonVisibility() {
        return true;
    }

    @Override
    public void verifyPhone() {
        // ScreenFactory picks the target screen by its numeric id; no arguments are passed here.
        openScreen(ScreenFactory.getFragment(getActivity(), 6, null));
    }

    @Override
    public void openQuestionnaireScreen(String name, String lastName, String patronymic, String email) {
        Bundle args = FillingInTheQuestionnaireFragment.getBundle(name, lastName, patronymic, email);
        // The entered names and email go to the questionnaire screen through that screen's own
        // bundle builder.
        openScreen(ScreenFactory.getFragment(getContext(), 10, args));
    }

    @Override
    public void payForBonusProgram(int countMonth, int cost) {
        // The last argument of the payment bundle is left null.
        Bundle bundle = PaymentOfBonusProgramFragment.getBundle(countMonth, cost, null);
        openScreen(ScreenFactory.getFragment(getActivity(), 8, bundle));
    }

    @Override
    public void setEmailCorrectness(boolean correct) {
        // The activated state marks a field as invalid, so it is set to the inverse of
        // correctness; the three name setters below follow the same pattern.
        email.setActivated(!correct);
    }

    @Override
    public void setFirstNameCorrectness(boolean correct) {
        firstNameEdit.setActivated(!correct);
    }

    @Override
    public void setMiddleNameCorrectness(boolean correct) {
        middleNameEdit.setActivated(!correct);
    }

    @Override
    public void setLastNameCorrectness(boolean correct) {
        lastNameEdit.setActivated(!correct);
    }

    @Override
    public void setPhone(String value) {
        phone.setText(value);
    }

    @Override
    public void setBtnContinueEnabled(boolean enable) {
        btnContinue.setEnabled(enable);
    }

    @Override
    public void showBonusRules(String bonusRules) {
        // Dialogs are shown through the child fragment manager and tagged with their class name.
        BonusRulesDialogFragment.instance(bonusRules).show(getChildFragmentManager(), BonusRulesDialogFragment.class.getName());
    }

    @Override
    public void showPrivacyPolicy(String privacyPolicy) {
        PrivacyPolicyDialogFragment.instance(privacyPolicy).show(getChildFragmentManager(), PrivacyPolicyDialogFragment.class.getName());
    }

    @Override
    public void showMultipleClientsOnTheSamePhoneNumberError(String title, String text) {
        DialogFragment dialogFragment = MultipleClientsOnTheSamePhoneNumberDialog.instance(title, text);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getName());
    }

    @Override
    public void showNeedRegisterClientError(String title, String text) {
        DialogFragment dialogFragment = NeedRegisterClientDialog.instance(title, text);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getName());
    }

    @Override
    public void showInvalidCardError(String errorMessage) {
        // Highlights the card field before showing the message dialog; the highlight is cleared on
        // the next edit.
        cardNumberEdit.setActivated(true);
        showMessageDialog(errorMessage);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        // GONE removes the view from the layout instead of only hiding it, so the content and the
        // loader never take space together.
        content.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityContentLoading(boolean visibility) {
        contentLoading.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
