/*
 * Drives a reminder form that subclasses share: an event from a spinner, a date from a picker, an
 * odometer value from a dialog, reminder times from four fixed presets and custom rows (limited to
 * MAX_TIME_COUNT), delivery channels and a car. Most changes re-run enableRemindButton, which
 * enables saving only once an event and a car are set and either a date with a ticked time or an
 * odometer value exists. Saving turns the form into an Alarm through createJson and hands it to
 * the subclass's sendToServer; deleting asks for confirmation and then calls deleteRemind. Dialog
 * and activity results come back through onActivityResult by request code, and the setValue
 * methods let a subclass fill the form from a saved reminder once the view is built.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.EventsAlarm;
import ru.jalvetix.mobile.domain.entities.Times;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.RequestCode;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.adapters.SpinnerWithPromtAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.cardata.UserCarsActivity;
import ru.jalvetix.mobile.presentation.dialog.AddPeriodDialog;
import ru.jalvetix.mobile.presentation.dialog.EditTextDialog;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;

public abstract class AlarmParentFragment extends PlaceholderFragment implements
        DatePickerDialog.OnDateSetListener {

    /**
     * Unit strings written into Times; setValueTime matches saved times against these to decide
     * which preset box to tick.
     */
    public static String DAY = "day";
    public static String WEEK = "week";
    /**
     * Cap on ticked times across presets and custom rows together, enforced by incCountTime.
     */
    public static int MAX_TIME_COUNT = 3;
    public Button saveRemind;
    public Button deleteRemind;
    /**
     * Choices handed to the add-period dialog as its first list.
     */
    public ArrayList<String> intervals = new ArrayList<>(Arrays.asList("день", "неделя"));
    /**
     * Reminder date as year-month-day joined by dashes, set by onDateSet or setValueDate. It stays
     * null until chosen, and while null no time box counts in enableRemindButton and createJson
     * leaves both date and times out.
     */
    public String date;
    public ArrayList<EventsAlarm> eventsAlarms;
    /**
     * Number of currently ticked time boxes; every tick and untick of a preset or custom row
     * passes through incCountTime to keep it in step.
     */
    public int countTime = 0;
    public Spinner spinner;
    public TextView alarmTime;
    public TextView alarmOdometr;
    public TextView userCars;
    public CheckBox alarmToday;
    public CheckBox alarmOneWeek;
    public CheckBox alarmThreeWeeks;
    public CheckBox alarmThreeDays;
    public CheckBox alarmEmailCheck;
    public CheckBox alarmSmsCheck;
    public CheckBox alarmPushCheck;
    public CheckBox alarmOdometrCheck;
    public CompoundButton.OnCheckedChangeListener alarmOdometrCheckListener;
    /**
     * Request codes for the odometer and add-period dialogs, used as case labels in
     * onActivityResult. Locals with the same names in enableRemindButton and setValueTime shadow
     * them.
     */
    public final int odometr = 0;
    public final int times = 1;
    /**
     * addTimes holds the custom time rows and paramsView their Times at the same index.
     * createViewTime adds to both and a row's clear button removes the same index from both, so
     * the two lists must stay parallel.
     */
    public ArrayList<View> addTimes;
    /**
     * VIN read when the car section is built; onResume reselects the car whenever the stored
     * active VIN differs from it.
     */
    public String firstVinNumber;
    public LinearLayout alarmAddPanelView;
    public ArrayList<Times> paramsView;
    public SpinnerWithPromtAdapter stringSpinnerAdapter;
    public EditText otherEventsText;
    public View otherEvents;
    public ViewGroup container;
    /**
     * Odometer value as typed in the dialog, without units; createJson parses it with Long.valueOf
     * only when the odometer box is ticked.
     */
    public String mileage;
    public View noActiveView;
    /**
     * Car loaded by setValueUserCar; null until the load finishes or when the lookup finds
     * nothing, which keeps saving disabled and the save tap inert.
     */
    public Car activeCar;
    /**
     * Prompt codes passed to showToast and compared with the selected event's prompt code.
     */
    public static int PROMPT_DIALOG_NONE = 0;
    public static int PROMPT_DIALOG_DATE = 1;
    public static int PROMPT_DIALOG_ODOMETR = 2;
    /**
     * Set once the user touches the SMS or email row, so onResume re-clicks the box only for a
     * flow this fragment started.
     */
    public Boolean firstSms = false;
    public Boolean firstEmail = false;


    /**
     * Pads month and day to two digits, so month 3 and day 7 become 03 and 07 between the
     * separators. The month must already be one-based.
     */
    private String generateStringDateAlarm(int year, int monthOfYear, int dayOfMonth, String separator) {
        return "" + year + separator +
                ((monthOfYear >= 10) ? String.valueOf(monthOfYear) :
                        new StringBuilder("0").append(String.valueOf(monthOfYear)).toString()) + separator +
                ((dayOfMonth >= 10) ? String.valueOf(dayOfMonth) :
                        new StringBuilder("0").append(String.valueOf(dayOfMonth)).toString());
    }

    /**
     * Seeds the date picker by parsing date as yyyy-MM-dd; a null or unparsable date falls back to
     * DateTimeHelper.getNow().
     */
    private Calendar initCalendarFromReminderDate() {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(this.date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException | NullPointerException ex) {
            return DateTimeHelper.getNow();
        }
    }

    /**
     * Called from onActivityResult once the delete confirmation returns a non-zero button_code.
     */
    public abstract void deleteRemind();

    /**
     * Each edit of the free-text event re-runs enableRemindButton.
     */
    private void initOtherEvent(View view) {
        otherEvents = view.findViewById(R.id.other_events);
        otherEventsText = (EditText) view.findViewById(R.id.text_events);
        otherEventsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableRemindButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Tapping the car label opens the car list, and a VIN returned under
     * RequestCode.USER_CARS_ACTIVITY goes through selectCar in onActivityResult. The first car is
     * the stored active VIN, loaded asynchronously, so activeCar stays null and saving stays
     * disabled until that load completes.
     */
    private void initUserCars(View view) {
        userCars = (TextView) view.findViewById(R.id.user_cars);
        userCars.setHintTextColor(ResourceHelper.getColorFromRes(R.color.grey));
        setColorArrowDrawable((ImageView) view.findViewById(R.id.user_cars_arrow));
        userCars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.startUserCarsActivity(getActivity());
            }
        });
        firstVinNumber = hawkHelper.getUserActiveVin();
        selectCar(firstVinNumber);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_alarm_parent;
    }

    /**
     * Shows the free-text block for the OTHER event and moves focus into it.
     */
    private void otherBlockActive() {
        otherEvents.setVisibility(View.VISIBLE);
        otherEventsText.requestFocus();
    }

    /**
     * Hides the free-text block and clears its text, so createJson sends an empty text for any
     * non-OTHER event.
     */
    private void otherBlockEnable() {
        otherEvents.setVisibility(View.GONE);
        otherEventsText.setText(null);
    }

    /**
     * Receives the Alarm built by createJson when save is tapped with a car loaded.
     */
    public abstract void sendToServer(Alarm alarm);

    private void selectCar(String vinNumber) {
        setValueUserCar(vinNumber);
    }

    private void setColorArrowDrawable(ImageView view) {
        Drawable drawable = FitHelper.createColoredDrawable(R.drawable.ic_arrow_drop_down_grey600_24dp,
                R.color.fit_primary);
        view.setImageDrawable(drawable);
    }

    /**
     * The answer returns through onActivityResult, where a DIALOG_REQUEST result with a non-zero
     * button_code triggers deleteRemind.
     */
    private void showDeleteRequest() {
        DialogManager.showDialogYesNo(getActivity(),
                AlarmParentFragment.this,
                getResources().getString(R.string.delete_alarm));
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public void resumeFragment() {
    }

    @Override
    public void restoreMenu(Menu menu) {
    }

    /**
     * Limits the ticked reminder times, fixed and custom together, to MAX_TIME_COUNT. With the
     * limit at 3, the check lets countTime grow from 0, 1 or 2 only, so a fourth tick is refused.
     * Returns false only for that refusal, and the caller then unticks the box. That untick runs
     * inside the box's listener, so it fires no listener and leaves countTime as it is.
     */
    private Boolean incCountTime(Boolean checked) {
        if (checked && countTime + 1 < MAX_TIME_COUNT + 1) {
            countTime++;
        } else {
            if (!checked) {
                countTime--;
            } else {
                DialogManager.showDialogMessage(getFragmentManager(),
                        getResources().getString(R.string.max_count_times));
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the selected event's memo as a long toast at the bottom, but only when that event's
     * prompt code equals the given one, for example PROMPT_DIALOG_DATE while the date picker
     * opens. Spinner positions from size - 1 upward, which includes the last event, show nothing.
     * The text is read from R.array.memo at the spinner position, so that array must line up with
     * the event list.
     */
    private void showToast(int position) {
        int pos = spinner.getSelectedItemPosition();
        if (pos < eventsAlarms.size() - 1)
            if (eventsAlarms.get(pos).getEventsPrompt() == position) {
                Toast toast = new Toast(getActivity());
                LinearLayout toastBackround = (LinearLayout) getActivity().getLayoutInflater().
                        inflate(R.layout.custom_toast_view, null);
                ((ImageView) toastBackround.findViewById(R.id.prompt_ic)).setImageDrawable(
                        FitHelper.createColoredDrawable(
                                R.drawable.ic_info_outline_grey600_24dp,
                                R.color.fit_primary));
                ((TextView) toastBackround.findViewById(R.id.prompt))
                        .setText(getResources().getStringArray(R.array.memo)[pos]);
                toast.setView(toastBackround);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
    }

    /**
     * Collects the fixed presets that are ticked, each flagged true, then every custom row's Times
     * whatever its flag. With three weeks ticked and one unticked custom row the list holds two
     * entries, the second flagged false.
     */
    public ArrayList<Times> checkedTimes() {
        ArrayList<Times> arrayList = new ArrayList<>();
        if (alarmThreeDays.isChecked())
            arrayList.add(new Times(DAY, 3, true));
        if (alarmThreeWeeks.isChecked())
            arrayList.add(new Times(WEEK, 3, true));
        if (alarmOneWeek.isChecked())
            arrayList.add(new Times(WEEK, 1, true));
        if (alarmToday.isChecked())
            arrayList.add(new Times(DAY, 0, true));
        if (paramsView != null)
            arrayList.addAll(paramsView);
        return arrayList;
    }

    /**
     * Builds the Alarm sent on save from the selected event, the active car and the current form
     * state.
     */
    public Alarm createJson() {
        Alarm alarm = new Alarm();
        EventsAlarm eventsAlarm = eventsAlarms.get(spinner.getSelectedItemPosition());
        // For the OTHER event the typed text fills both texts; other events use their own fixed
        // strings.
        if (eventsAlarm.getEventsType().equals(EventsAlarm.OTHER)) {
            String textOtherEvents = otherEventsText.getText().toString();
            alarm.setTextCard(textOtherEvents);
            alarm.setTextSingle(textOtherEvents);
        } else {
            alarm.setTextCard(eventsAlarm.getEventsText());
            alarm.setTextSingle(eventsAlarm.getEvents());
        }
        alarm.setType(eventsAlarm.getEventsType());
        alarm.setVin_number(activeCar.getVin_number());
        // Always set; it is empty for non-OTHER events, because leaving OTHER clears the field.
        alarm.setText(otherEventsText.getText().toString());
        if (alarmOdometrCheck.isChecked())
            alarm.setMileage(Long.valueOf(mileage));

        ArrayList<Times> arrayTimes = checkedTimes();

        // Date and times go out only together: a date with no times, or times with no date, sends
        // neither.
        if (arrayTimes.size() > 0 && date != null) {
            alarm.setDate(date);
            alarm.setTimes(arrayTimes);
        }
        alarm.setVia_sms(alarmSmsCheck.isChecked());
        alarm.setVia_email(alarmEmailCheck.isChecked());
        // The address comes from stored user data, which the email checkbox listener requires
        // before the box can stay ticked.
        if (alarmEmailCheck.isChecked()) {
            alarm.setEmail(hawkHelper.getUserEmail());
        }
        alarm.setVia_push(alarmPushCheck.isChecked());
        return alarm;
    }

    /**
     * Builds one custom time row labelled with the count and the interval word, adds it to the
     * panel and registers it in addTimes and paramsView before wiring its listeners.
     */
    public View createViewTime(int time, String uom, String interval, final boolean check) {
        LayoutInflater inflaterTheme = FitHelper.getInflaterForTheme(this.getActivity(), R.style.Inputs);
        final View view = inflaterTheme.inflate(R.layout.alarm_times_item, container, false);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checked);
        ((TextView) view.findViewById(R.id.time)).setText("За " + time + " " + interval);
        addTimes.add(view);
        paramsView.add(new Times(uom, time, check));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // When the tick is refused, the box has just been unticked, so the Times flag set
                // below ends up false.
                if (incCountTime(checked)) {
                    enableRemindButton();
                } else {
                    checkBox.setChecked(false);
                }
                // The index is looked up on every change because removing earlier rows shifts the
                // later ones.
                int id = addTimes.indexOf(view);
                paramsView.get(id).setChecked(checkBox.isChecked());
            }
        });
        // Set after the listener is attached, so a row created checked counts toward the limit; a
        // row created unchecked fires nothing.
        checkBox.setChecked(check);
        view.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmAddPanelView.removeView(view);
                // Unticking runs before the lists shrink, so the listener can still find this row,
                // decrement countTime if it was ticked and update its Times. After removal,
                // indexOf would return -1 for this row.
                checkBox.setChecked(false);
                int id = addTimes.indexOf(view);
                addTimes.remove(id);
                paramsView.remove(id);
            }
        });
        alarmAddPanelView.addView(view);
        return view;
    }

    /**
     * Example: with a date set, one week ticked, an event chosen and a car loaded, saving is
     * enabled. With no date and no odometer value it is disabled, because ticked times count only
     * once a date exists. The delivery channels have no effect here.
     */
    public void enableRemindButton() {
        Boolean times = false;
        Boolean noActive = activeCar != null;
        // While the spinner sits at stringSpinnerAdapter.COUNT, where initSpinner places it, no
        // event counts as chosen.
        Boolean events = spinner.getSelectedItemPosition() != stringSpinnerAdapter.COUNT;
        Boolean odometr = alarmOdometrCheck.isChecked();
        if (date != null) {
            if (alarmOneWeek.isChecked() || alarmThreeWeeks.isChecked() || alarmThreeDays.isChecked() ||
                    alarmToday.isChecked())
                times = true;
            // Custom rows are judged by their checkbox state, not by the paramsView flags.
            for (int i = 0; i < addTimes.size(); i++)
                if (((CheckBox) addTimes.get(i).findViewById(R.id.checked)).isChecked()) {
                    times = true;
                    break;
                }
        }
        if ((times || odometr) && events && noActive) {
            saveRemind.setEnabled(true);
        } else {
            saveRemind.setEnabled(false);
        }
    }

    public void initButtonRemind(View view) {
        saveRemind = (Button) view.findViewById(R.id.save_remind);
        deleteRemind = (Button) view.findViewById(R.id.delete_remind);
        // Without a loaded car the tap does nothing.
        saveRemind.setOnClickListener(view1 -> {
            if (activeCar != null) {
                sendToServer(createJson());
            }
        });
        deleteRemind.setOnClickListener(view1 -> {
            showDeleteRequest();
        });
    }

    /**
     * The date row opens the picker; noActiveView is hidden once a date is set.
     */
    public void initDate(View view) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.alarm_time_view);
        noActiveView = view.findViewById(R.id.no_active);
        alarmTime = (TextView) view.findViewById(R.id.alarm_time);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDateDialog();
            }
        });
    }

    /**
     * The picker opens on the saved date or today, allows no earlier day and reports back through
     * onDateSet.
     */
    public void initDateDialog() {
        Calendar calendar = initCalendarFromReminderDate();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setMinDate(DateTimeHelper.getNow());
        dpd.setAccentColor(ResourceHelper.getColorFromRes(R.color.fit_primary));
        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        showToast(PROMPT_DIALOG_DATE);
    }

    /**
     * Opens the odometer input prefilled with the previous value; the result returns to
     * onActivityResult under request code odometr in its editText extra.
     */
    public void initOdometDialog() {
        ParentDialogFragment parentDialogFragment =
                ParentDialogFragment.instance(new EditTextDialog(),
                        getResources().getString(R.string.remind_odometer),
                        R.layout.edit_regular, 1, "");
        if (mileage != null)
            ((EditTextDialog) parentDialogFragment).setResult(mileage);
        parentDialogFragment.setTargetFragment(this, odometr);
        parentDialogFragment.show(getFragmentManager(), "dialog");
        showToast(PROMPT_DIALOG_ODOMETR);
    }

    /**
     * The odometer box can't be ticked by hand: a tick is undone and opens the dialog instead, and
     * only a value arriving through onActivityResult or setValueOdometr ticks it, silently.
     * Unticking restores the default label.
     */
    public void initOdometr(View view) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.alarm_odometr_view);
        alarmOdometr = (TextView) view.findViewById(R.id.alarm_odometr);
        alarmOdometrCheck = (CheckBox) view.findViewById(R.id.alarm_odometr_checkbox);
        alarmOdometrCheckListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    // This untick inside the listener fires no nested callback, so the dialog
                    // opens only once.
                    alarmOdometrCheck.setChecked(false);
                    initOdometDialog();
                } else
                    alarmOdometr.setText(getResources().getString(R.string.alarm_odometr));
                enableRemindButton();
            }
        };
        alarmOdometrCheck.setOnCheckedChangeListener(alarmOdometrCheckListener);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initOdometDialog();
            }
        });

    }

    /**
     * The result returns under request code times with count, type and interval extras, which
     * become a new unchecked custom row.
     */
    public void initRemidAddTimeDialog() {
        AddPeriodDialog addTimesDialog =
                (AddPeriodDialog) ParentDialogFragment.instance(new AddPeriodDialog(),
                        getResources().getString(R.string.remind_add_times),
                        R.layout.dialog_add_times, 1, "");
        addTimesDialog.setStyle(0,
                R.style.Base_Theme_AppCompat_Light_Dialog);
        addTimesDialog.setTargetFragment(this, times);
        addTimesDialog.setArrayListFirst(intervals);
        addTimesDialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Creates the custom-row lists, so it must run before createViewTime or setValueTime. Each
     * preset box counts its ticks through incCountTime and undoes a refused tick. Each preset
     * label row forwards taps with performClick, so the box's listener still runs.
     */
    public void initRemindTime(View view) {
        addTimes = new ArrayList<>();
        paramsView = new ArrayList<>();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.alarm_times_add);
        ImageView imageView = (ImageView) view.findViewById(R.id.ic_add);
        Drawable drawable =
                FitHelper.createColoredDrawable(R.drawable.ic_add_circle_outline_grey600_24dp,
                        R.color.fit_primary);
        imageView.setImageDrawable(drawable);
        alarmAddPanelView = (LinearLayout) view.findViewById(R.id.alarm_times_add_panel);
        alarmThreeWeeks = (CheckBox) view.findViewById(R.id.alarm_3_weeks_checkbox);
        alarmOneWeek = (CheckBox) view.findViewById(R.id.alarm_1_week_checkbox);
        alarmThreeDays = (CheckBox) view.findViewById(R.id.alarm_3_days_checkbox);
        alarmToday = (CheckBox) view.findViewById(R.id.alarm_today_checkbox);

        alarmThreeDays.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (incCountTime(checked)) {
                    enableRemindButton();
                } else {
                    alarmThreeDays.setChecked(false);
                }
            }
        });

        alarmOneWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (incCountTime(checked)) {
                    enableRemindButton();
                } else {
                    alarmOneWeek.setChecked(false);
                }
            }
        });

        alarmThreeWeeks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (incCountTime(checked)) {
                    enableRemindButton();
                } else {
                    alarmThreeWeeks.setChecked(false);
                }
            }
        });

        alarmToday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (incCountTime(checked)) {
                    enableRemindButton();
                } else {
                    alarmToday.setChecked(false);
                }
            }
        });


        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRemidAddTimeDialog();
            }
        });

        view.findViewById(R.id.three_weeks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmThreeWeeks.performClick();
            }
        });

        view.findViewById(R.id.one_week).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmOneWeek.performClick();
            }
        });

        view.findViewById(R.id.three_days).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmThreeDays.performClick();
            }
        });

        view.findViewById(R.id.today).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmToday.performClick();
            }
        });

    }

    /**
     * Push only re-evaluates the save button. SMS needs a login and email a stored address;
     * without them the row opens the login or user data screen instead of toggling, and a direct
     * tick is undone. firstSms and firstEmail let onResume re-click the box after the user comes
     * back.
     */
    public void initRemindWith(View view) {
        LinearLayout layoutPush = (LinearLayout) view.findViewById(R.id.alarm_push_view);
        LinearLayout layoutSms = (LinearLayout) view.findViewById(R.id.alarm_sms_view);
        LinearLayout layoutEmail = (LinearLayout) view.findViewById(R.id.alarm_email_view);
        alarmPushCheck = (CheckBox) view.findViewById(R.id.alarm_push_checkbox);
        alarmSmsCheck = (CheckBox) view.findViewById(R.id.alarm_sms_checkbox);
        alarmEmailCheck = (CheckBox) view.findViewById(R.id.alarm_email_checkbox);
        layoutPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmPushCheck.performClick();
            }
        });
        alarmPushCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enableRemindButton();
            }
        });
        layoutSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstSms = true;
                if (hawkHelper.isLogin())
                    alarmSmsCheck.performClick();
                else
                    ActivityHelper.startAuthorizationActivity(getActivity());
            }
        });
        alarmSmsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                firstSms = true;
                if (checked) {
                    if (!hawkHelper.isLogin()) {
                        alarmSmsCheck.setChecked(false);
                        ActivityHelper.startAuthorizationActivity(getActivity());
                    }
                }
                enableRemindButton();
            }
        });
        layoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstEmail = true;
                if (hawkHelper.getUserEmail() != null) {
                    alarmEmailCheck.performClick();
                } else {
                    ActivityHelper.startUserDataFragment(getActivity());
                }
            }
        });
        alarmEmailCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                firstEmail = true;
                if (checked) {
                    if (hawkHelper.getUserEmail() == null) {
                        alarmEmailCheck.setChecked(false);
                        ActivityHelper.startUserDataFragment(getActivity());
                    }
                }
                enableRemindButton();
            }
        });
    }

    /**
     * Labels come from EventsAlarm in order, so spinner positions below eventsAlarms.size() index
     * that list directly. The spinner starts on the adapter's COUNT position.
     */
    public void initSpinner(View view) {
        ArrayList<String> events = new ArrayList<>();
        eventsAlarms = EventsAlarm.getEventsAlarm();
        for (int i = 0; i < eventsAlarms.size(); i++)
            events.add(eventsAlarms.get(i).getEvents());
        setColorArrowDrawable((ImageView) view.findViewById(R.id.spinner_icon));
        spinner = (Spinner) view.findViewById(R.id.events);
        stringSpinnerAdapter = new SpinnerWithPromtAdapter(getActivity(), R.layout.item_news, events);
        spinner.setAdapter(stringSpinnerAdapter);
        spinner.setSelection(stringSpinnerAdapter.COUNT, true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond the event list are ignored. Selecting OTHER shows the
                // free-text block, and leaving it hides and clears that block.
                if (position < eventsAlarms.size()) {
                    if (eventsAlarms.get(position)
                            .getEventsType()
                            .equals(
                                    EventsAlarm.OTHER)) {
                        if (otherEvents.getVisibility() == View.GONE) {
                            otherBlockActive();
                        }
                    } else if (otherEvents.getVisibility() == View.VISIBLE) {
                        otherBlockEnable();
                    }
                    enableRemindButton();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Only RESULT_OK results are handled; a cancelled dialog leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case odometr: {
                    mileage = data.getStringExtra("editText");
                    // The label adds a unit, while mileage keeps the bare value for createJson.
                    String odometer = data.getStringExtra("editText") + " км";
                    alarmOdometr.setText(odometer);
                    // Ticks the odometer box without reopening the dialog.
                    setListenerOdometer();
                    enableRemindButton();
                    break;
                }
                case times: {
                    createViewTime(data.getIntExtra("count", 0), data.getStringExtra("type"),
                            data.getStringExtra("interval"), false);
                    break;
                }
                case RequestCode.USER_CARS_ACTIVITY: {
                    selectCar(data.getStringExtra(UserCarsActivity.USER_CARS_VIN));
                    enableRemindButton();
                    break;
                }
                case ParentDialogFragment.DIALOG_REQUEST: {
                    if (data.getIntExtra("button_code", 0) != 0) {
                        deleteRemind();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Inflates the layout with the Inputs theme and wires every section through the four-argument
     * onViewCreated before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflaterTheme = FitHelper.getInflaterForTheme(this.getActivity(), R.style.Inputs);
        View view = inflaterTheme.inflate(getFragmentLayoutId(), container, false);
        onViewCreated(inflater, container, savedInstanceState, view);
        return view;
    }

    /**
     * The picker's month is zero-based like Calendar's, hence the +1. The dashed form is stored
     * for the model and the slashed form is shown to the user.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        month = month + 1;
        date = generateStringDateAlarm(year, month, day, "-");
        String time = generateStringDateAlarm(year, month, day, "/");
        alarmTime.setText(time);
        setListenerTime();
        enableRemindButton();
    }

    /**
     * Completes a channel tick after the login or user data screen. The box is re-clicked only
     * when FitHelper's refresh flag is set and this fragment started the flow, and the flag is
     * reset so the re-click happens once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (FitHelper.refreshSms && firstSms) {
            FitHelper.refreshSms = false;
            alarmSmsCheck.performClick();
        }
        if (FitHelper.refreshEmail && firstEmail) {
            FitHelper.refreshEmail = false;
            alarmEmailCheck.performClick();
        }
        // Picks up a car that was changed elsewhere while this screen was hidden.
        String newVin = this.hawkHelper.getUserActiveVin();
        if (newVin != null && !newVin.equals(firstVinNumber)) {
            selectCar(newVin);
        }
    }

    /**
     * The sections are wired before the defaults at the end, because ticking one week and push
     * fires listeners that reach the spinner, the other boxes and saveRemind through
     * enableRemindButton.
     */
    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        this.container = container;
        initSpinner(view);
        initDate(view);
        initOdometr(view);
        initRemindWith(view);
        initRemindTime(view);
        initButtonRemind(view);
        initOtherEvent(view);
        initUserCars(view);
        // The default one-week tick takes the first of the allowed times.
        alarmOneWeek.setChecked(true);
        alarmPushCheck.setChecked(true);
    }

    /**
     * Detaches the listener so the tick doesn't undo itself and reopen the dialog, then reattaches
     * it.
     */
    public void setListenerOdometer() {
        alarmOdometrCheck.setOnCheckedChangeListener(null);
        alarmOdometrCheck.setChecked(true);
        alarmOdometrCheck.setOnCheckedChangeListener(alarmOdometrCheckListener);
    }

    public void setListenerTime() {
        noActiveView.setVisibility(View.GONE);
    }

    /**
     * Expects the dashed year-month-day form; the label shows it with slashes.
     */
    public void setValueDate(String value) {
        date = value;
        alarmTime.setText(value.replace('-', '/'));
        setListenerTime();
    }

    /**
     * setChecked fires the listener, so without a stored email the tick is undone and the user
     * data screen opens.
     */
    public void setValueEmail(Boolean value) {
        alarmEmailCheck.setChecked(value);
    }

    /**
     * Selects the saved event by the position EventsAlarm reports and, for OTHER, shows the
     * free-text block filled with the saved text.
     */
    public void setValueEvents(String eventsText, String eventOther) {
        int pos = EventsAlarm.getEventAlarmPosition(eventsText);
        spinner.setSelection(pos, true);
        if (eventsAlarms.get(pos)
                .getEventsType()
                .equals(
                        EventsAlarm.OTHER)) {
            otherBlockActive();
            otherEventsText.setText(eventOther);
        }
    }

    /**
     * Ticks the box silently and does not re-run enableRemindButton itself.
     */
    public void setValueOdometr(Long resultOdometr) {
        mileage = String.valueOf(resultOdometr);
        alarmOdometr.setText(mileage + " км");
        setListenerOdometer();
    }

    public void setValuePush(Boolean value) {
        alarmPushCheck.setChecked(value);
    }

    /**
     * As with setValueEmail, the listener undoes the tick and opens the login screen when the user
     * is not logged in.
     */
    public void setValueSms(Boolean value) {
        alarmSmsCheck.setChecked(value);
    }

    /**
     * The default one-week tick is cleared first, so only saved times stay ticked.
     * Saved times that match a fixed preset tick that preset. All other times become custom rows.
     * Every tick goes through incCountTime, so restored times count toward the limit. A preset
     * that is already checked fires no listener and is not counted twice.
     */
    public void setValueTime(ArrayList<Times> timesArrayList) {
        alarmOneWeek.setChecked(false);
        for (int i = 0; i < timesArrayList.size(); i++) {
            Times times = timesArrayList.get(i);
            Boolean isAdd = false;
            if (times.getTime_uom().equals(WEEK) && times.getTime_value() == 3) {
                alarmThreeWeeks.setChecked(true);
                isAdd = true;
            }
            if (times.getTime_uom().equals(WEEK) && times.getTime_value() == 1) {
                alarmOneWeek.setChecked(true);
                isAdd = true;
            }
            if (times.getTime_uom().equals(DAY) && times.getTime_value() == 3) {
                alarmThreeDays.setChecked(true);
                isAdd = true;
            }
            if (times.getTime_uom().equals(DAY) && times.getTime_value() == 0) {
                alarmToday.setChecked(true);
                isAdd = true;
            }
            if (!isAdd) {
                // The label comes from DateTimeHelper.getDaysOrWeeks, passed 0 for days and 1 for
                // any other unit; the row keeps the saved checked flag.
                createViewTime(times.getTime_value(), times.getTime_uom(),
                        DateTimeHelper.getDaysOrWeeks(times.getTime_value(),
                                times.getTime_uom().equals(DAY) ? 0 : 1), times.getChecked());
            }
        }
    }

    /**
     * Loads the car by VIN and applies it on the main thread. A missing car or an error leaves
     * activeCar null, clears the label and disables saving; otherwise the label reads mark, model
     * and year.
     */
    public void setValueUserCar(String vinCar) {
        FitApp.getRealmHelper().getCarByVin(vinCar)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((optionalCar, throwable) -> {
                    activeCar = optionalCar != null ? optionalCar.orNull() : null;
                    String userCarsValue = activeCar != null ? activeCar.getCar_mark_name()
                            + " "
                            + activeCar.getCar_model_name()
                            + ", "
                            + activeCar.getYear() : null;
                    userCars.setText(userCarsValue);
                    enableRemindButton();
                });
    }

    public void visibilityDeleteRemind(Boolean value) {
        deleteRemind.setVisibility(value ? View.VISIBLE : View.GONE);
    }
}
