/*
 * Shows the bonus programme questionnaire. The presenter is built from the four strings packed by
 * getBundle, and it drives the screen back through the set* callbacks, the continue-button state
 * and the navigation methods. onViewCreated must run initViews before initListeners, because the
 * listeners reach birthDateEdit and continueButton through fields that stay null until initViews
 * fills them. The gender radios, the birth date field and the continue button each forward a click
 * to the presenter; the date goes through a picker dialog whose result arrives in onDateSet.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.factory.ScreenFactory;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.mvp_models.RegistrationInBonusProgramModelProd;
import ru.jalvetix.mobile.mvp_presenters.FillingInTheQuestionnairePresenter;
import ru.jalvetix.mobile.mvp_views.FillingInTheQuestionnaireView;
import ru.jalvetix.mobile.presentation.base.MvpFragment;

public class FillingInTheQuestionnaireFragment
        extends MvpFragment
        implements FillingInTheQuestionnaireView, DatePickerDialog.OnDateSetListener {

    /**
     * Argument keys shared by getBundle and provideFillingInTheQuestionnairePresenter; a change
     * must reach both, or the presenter receives null values.
     */
    private static final String EXTRA_FIRST_NAME = "EXTRA_FIRST_NAME";
    private static final String EXTRA_LAST_NAME = "EXTRA_LAST_NAME";
    private static final String EXTRA_MIDDLE_NAME = "EXTRA_MIDDLE_NAME";
    private static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";

    /**
     * Filled by the presenter binder from provideFillingInTheQuestionnairePresenter; the click
     * listeners and onDateSet call it.
     */
    @InjectPresenter
    public FillingInTheQuestionnairePresenter presenter;

    /**
     * These stay null until initViews runs in onViewCreated, so the presenter's set* callbacks
     * depend on the view having been created.
     */
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public EditText middleNameEdit;
    public EditText phoneNumberEdit;
    public View continueButton;
    public EditText birthDateEdit;

    public FillingInTheQuestionnaireFragment() {
    }

    /**
     * Packs the four values the presenter starts with; any of them may be null, and the provider
     * passes such values on unchanged.
     */
    public static Bundle getBundle(String firstName, String lastName,
                                   String middleName, String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FIRST_NAME, firstName);
        bundle.putString(EXTRA_LAST_NAME, lastName);
        bundle.putString(EXTRA_MIDDLE_NAME, middleName);
        bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber);
        return bundle;
    }

    /**
     * The radio views are looked up here, while the date field and the button come from fields
     * that initViews sets.
     */
    private void initListeners(final View view) {
        View femaleGenderRadio = view.findViewById(R.id.femaleGenderRadio);
        femaleGenderRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFemaleGenderClick();
            }
        });

        View maleGenderRadio = view.findViewById(R.id.maleGenderRadio);
        maleGenderRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onMaleGenderClick();
            }
        });

        birthDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthDatePickerDialog();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onContinueButtonClick();
            }
        });
    }

    /**
     * The cast requires the root of title_toolbar to be a TextView.
     */
    private void initTitle() {
        TextView title = (TextView) appBarProvider.setCustomToolbarView(R.layout.title_toolbar);
        title.setText(R.string.questionnaire);
    }

    private void initViews(View rootView) {
        firstNameEdit = (EditText) rootView.findViewById(R.id.first_name_edit);
        lastNameEdit = (EditText) rootView.findViewById(R.id.last_name_edit);
        middleNameEdit = (EditText) rootView.findViewById(R.id.middle_name_edit);
        phoneNumberEdit = (EditText) rootView.findViewById(R.id.phone_number_edit);
        birthDateEdit = (EditText) rootView.findViewById(R.id.birth_date_edit);
        continueButton = rootView.findViewById(R.id.continue_button);
    }

    /**
     * Both calendars start at the current moment and only the year of minDate is moved. If today
     * is 15 June, the range runs from 15 June 1930 to today, and the dialog opens on today with
     * the year list shown first.
     */
    private void showBirthDatePickerDialog() {
        Calendar currentDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        DatePickerDialog dialog = DatePickerDialog.newInstance(this,
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH));
        minDate.set(Calendar.YEAR, 1930);
        dialog.setAccentColor(ResourceHelper.getColorFromRes(R.color.fit_primary));
        dialog.setMinDate(minDate);
        dialog.setMaxDate(currentDate);
        dialog.showYearPickerFirst(true);
        // The dialog is shown through the activity's fragment manager, so the fragment must be
        // attached when the field is clicked.
        dialog.show(getActivity().getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
    }

    /**
     * The picker's month is zero-based like Calendar's, hence the + 1: a date in March arrives as
     * month 2 and is passed on as 3.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        presenter.onBirthDateChoose(DateTimeHelper.getShortWebDate(day, month + 1, year));
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_filling_in_the_questionnaire;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle();
        initViews(view);
        initListeners(view);
    }

    /**
     * Opens screen 8 with arguments for PaymentOfBonusProgramFragment, passing no message.
     */
    @Override
    public void payForBonusProgram(int sum, int id) {
        openScreen(ScreenFactory.getFragment(getActivity(), 8,
                PaymentOfBonusProgramFragment.getBundle(sum, id, null)));
    }

    /**
     * The binder calls this to create the presenter. Without arguments the name and phone setters
     * are skipped, but the model is still set.
     */
    @ProvidePresenter
    public FillingInTheQuestionnairePresenter provideFillingInTheQuestionnairePresenter() {
        FillingInTheQuestionnairePresenter presenter = new FillingInTheQuestionnairePresenter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            presenter.setFirstName(bundle.getString(EXTRA_FIRST_NAME));
            presenter.setLastName(bundle.getString(EXTRA_LAST_NAME));
            presenter.setMiddleName(bundle.getString(EXTRA_MIDDLE_NAME));
            presenter.setPhoneNumber(bundle.getString(EXTRA_PHONE_NUMBER));
        }
        presenter.setRegistrationInBonusProgramModel(new RegistrationInBonusProgramModelProd());
        return presenter;
    }

    @Override
    public void setBirthDate(final String date) {
        // Reformats the given date from the yyyy-MM-dd pattern to dd MMMM yyyy before putting it
        // in the field.
        String formattedDate = DateTimeHelper.getFormattedDate(date, "yyyy-MM-dd", "dd MMMM yyyy");
        birthDateEdit.setText(formattedDate);
    }

    @Override
    public void setContinueButtonEnable(boolean enable) {
        continueButton.setEnabled(enable);
    }

    @Override
    public void setFirstName(String name) {
        firstNameEdit.setText(name);
    }

    @Override
    public void setLastName(String name) {
        lastNameEdit.setText(name);
    }

    @Override
    public void setMiddleName(String name) {
        middleNameEdit.setText(name);
    }

    @Override
    public void setPhoneNumber(String number) {
        phoneNumberEdit.setText(number);
    }

    @Override
    public void verifyPhone() {
        // Opens screen 6 without arguments.
        openScreen(ScreenFactory.getFragment(getActivity(), 6, null));
    }

    @Override
    public boolean isBackButtonVisibility() {
        return true;
    }
}
