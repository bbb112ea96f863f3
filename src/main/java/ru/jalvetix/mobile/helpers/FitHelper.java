/*
 * Static helpers used across screens: Russian plural word forms, an alarm's remaining-time label
 * and colour, date and phone string reshaping, icon lookups by key, map-app launches, contact
 * phone reads and logout cleanup. The public static fields are process-wide flags that any caller
 * may read or change. Logout clears the database before the key-value storage.
 */
package ru.jalvetix.mobile.helpers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Single;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Alarm;

public class FitHelper {
    public static Boolean openMainActivity = false;
    public static int refreshMainFragment = -1;

    @Deprecated
    public static Boolean refreshDrawer = false;
    @Deprecated
    public static Boolean refreshCity = false;
    @Deprecated
    public static Boolean refreshEmail = false;
    @Deprecated
    public static Boolean refreshSms = false;
    @Deprecated
    public static Boolean openGarage = false;
    public static int DELAY_DIALOG = 1500;
    public static final int LIMIT = 10;
    public static final String GROUP_TIRE = "tire";
    /**
     * 24 × 60 × 60 × 1000 ms; day counts below divide by this, so partial days truncate toward
     * zero.
     */
    public static final int DAY_IN_MILLISECONDS = 86400000;

    /**
     * Picks a Russian plural form from the absolute value: endings 11–19 take form, last digit 0
     * or 5–9 takes form, 1 takes formWell, 2–4 takes formGood. For example 21 gives formWell, 12
     * gives form and 3 gives formGood.
     */
    public static String getWordEnding(int digit, String formWell, String formGood, String form) {
        digit = Math.abs(digit);
        String result;
        int number = digit % 100;
        // Tested before the last digit, so 11–14 never reach the 1 or 2–4 branches.
        if (number > 10 && number < 20) {
            result = form;
        } else {
            number = digit % 10;
            if (number == 0 || number > 4) {
                result = form;
            } else if (number == 1) {
                result = formWell;
            } else
                result = number > 1 && number < 5 ? formGood : formWell;
        }
        return result;
    }

    /**
     * Builds an "N days" or "N months" label for the distance from today's midnight to the alarm
     * date, and colours the view's period TextView by the same distance. A parse failure or other
     * exception is caught and gives an empty string before any colour is set.
     */
    public static String getAlarmTimeText(Alarm alarm, SimpleDateFormat format, View v) {
        String remainTime;

        try {
            Calendar calBefore = DateTimeHelper.getNow();
            calBefore.set(Calendar.HOUR_OF_DAY, 0);
            calBefore.set(Calendar.MINUTE, 0);
            calBefore.set(Calendar.SECOND, 0);
            calBefore.set(Calendar.MILLISECOND, 0);
            long timeNow = calBefore.getTimeInMillis();
            long alarmTimeMillis = format.parse(alarm.getDate()).getTime();
            long rest = alarmTimeMillis - timeNow;

            // whole days left, counting a past alarm as zero
            long day = (alarmTimeMillis < timeNow ? 0 : rest) / DAY_IN_MILLISECONDS;

            // Forcing day to at least 1 sends same-day and past alarms to the days branch.
            if (day == 0)
                day = 1;
            // Under 30 days shows days. 30 to 359 days shows day/30 months, so 45 days gives 1
            // month. From 360 days on it shows the fixed text: 400/30 = 13, and 13/12 = 1.
            if (day / 30 == 0) {
                // Taken from the signed rest, so an alarm three days past reads as -3; only zero
                // is lifted to 1.
                int remainDays = (int) (rest / DAY_IN_MILLISECONDS);
                if (remainDays == 0)
                    remainDays = 1;

                remainTime = remainDays + " " + DateTimeHelper.getDays(remainDays);

            } else if (day / 30 / 12 == 0) {
                int remainMonth = (int) (day / 30);

                remainTime = remainMonth + " " + DateTimeHelper.getMonth(remainMonth);
            } else {
                remainTime = "больше года";
            }
            // Zero or past is red, up to 30 days is green, and beyond that is the primary colour.
            // Without R.id.period the colouring is skipped.
            int remainingTime = (int) (rest / DAY_IN_MILLISECONDS);
            TextView periodTv = (TextView) v.findViewById(R.id.period);

            if (remainingTime <= 0) {
                if (periodTv != null)
                    periodTv.setTextColor(ContextCompat.getColor(v.getContext(), R.color.red));
            } else if (remainingTime <= 30) {
                if (periodTv != null)
                    periodTv.setTextColor(ContextCompat.getColor(v.getContext(), R.color.green_new));
            } else {
                if (periodTv != null)
                    periodTv.setTextColor(ContextCompat.getColor(v.getContext(), R.color.text_primary));
            }
        } catch (Exception e) {
            e.printStackTrace();
            remainTime = "";
        }

        return remainTime;
    }

    /**
     * Sets the font on the EditText, then reaches the private mCollapsingTextHelper and its
     * mTextPaint by reflection so the floating hint draws in the same font. If either field is
     * missing, the exception is swallowed and only the EditText changes.
     */
    public static void initTypeFaceEditTextWithPrompt(TextInputLayout input, Typeface typeface) {
        if (input == null || input.getEditText() == null)
            return;
        input.getEditText().setTypeface(typeface);
        try {
            Field p = input.getClass().getDeclaredField("mCollapsingTextHelper");
            p.setAccessible(true);
            Object collapsingTextHelper = p.get(input);

            p = collapsingTextHelper.getClass().getDeclaredField("mTextPaint");
            p.setAccessible(true);
            ((TextPaint) p.get(collapsingTextHelper)).setTypeface(typeface);
        } catch (Exception e) {
            // Do nothing - default Typeface used
        }
    }

    /**
     * True when at least one activity resolves the intent, so callers can avoid starting one that
     * nothing handles.
     */
    public static boolean canOpenIntent(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Counts ending in 2, 3 or 4 give "человека", except exactly 12, 13 and 14. Everything else
     * gives "человек": 3 gives "человека", while 13 and 5 give "человек".
     */
    public static String getInviteFriends(long count) {
        long ed = count % 10;
        if (ed == 2 || ed == 3 || ed == 4)
            if (count != 12 && count != 13 && count != 14)
                return "человека";
        return "человек";
    }

    /**
     * Reorders year-month-day text, with separators at indices 4 and 7, into day/month/year.
     * substring(8) keeps everything after index 7, so any trailing time stays on the day. Null or
     * empty gives null, and shorter text throws.
     */
    public static String turnToCorrectDateFormat(String date) {
        if (date == null || date.equals("")) {
            return null;
        }
        return date.substring(8) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4);
    }


    public static String[] hireCity = {"novosibirsk"};

    public static String[] evacuatorCities = {"barnaul",
            "novokuznetsk",
            "novosibirsk",
            "omsk",
            "krasnoyarsk",
            "tomsk"};

    /**
     * Exact, case-sensitive match against hireCity; a null city throws from equals.
     */
    public static boolean getHire(String city) {
        for (String c : hireCity) {
            if (city.equals(c)) return true;
        }
        return false;
    }

    public static boolean getEvacuator(String city) {
        for (String c : evacuatorCities) {
            if (city.equals(c)) return true;
        }
        return false;
    }

    /**
     * typeApp 0 opens Google Maps, 1 asks ActivityHelper for the navigator app, and any other
     * value asks for the maps app. openYandexNavi is only overwritten by those calls, so the error
     * dialog appears only when a non-Google launch reports failure.
     */
    public static void openAppForPath(Context context, FragmentManager manager,
                                      int typeApp, float startLat, float startLng) {
        final int GOOGLE_MAPS = 0;
        final int YANDEX_NAVIGATOR = 1;
        boolean openYandexNavi = true;

        switch (typeApp) {
            case GOOGLE_MAPS: {
                openYandexNavi = false;
                ActivityHelper.openGoogleMaps(context, startLat, startLng);
                break;
            }
            case YANDEX_NAVIGATOR: {
                openYandexNavi = ActivityHelper.showYandexNavigator(context, "ru.yandex.yandexnavi", startLat, startLng);
                break;
            }
            default: {
                openYandexNavi = ActivityHelper.showYandexNavigator(context, "ru.yandex.yandexmaps", startLat, startLng);
                break;
            }
        }

        if (typeApp != GOOGLE_MAPS && !openYandexNavi) {
            DialogManager.showDialogMessage(manager, context.getResources().getString(R.string.show_path_error));
        }
    }

    /**
     * Formats the first ten characters, so "abcdefghij" becomes "+7(abc)def-gh-ij" and the rest is
     * dropped. Null gives an empty string, and fewer than ten characters throw.
     */
    public static String phoneFormat(String phoneNumber) {
        if (phoneNumber == null)
            return "";
        return "+7(" + phoneNumber.substring(0, 3) + ")" + phoneNumber.substring(3, 6) + "-" +
                phoneNumber.substring(6, 8) + "-" + phoneNumber.substring(8, 10);
    }

    /**
     * Queries the picked contact's URI for its _ID, then collects NUMBER from every phone row with
     * that CONTACT_ID. A null or empty first cursor gives an empty list. The fragment must be
     * attached, and the outer cursor is closed even if a query throws.
     */
    public static ArrayList<String> takePhoneNumberFromContacts(Fragment fragment, Intent data) {
        ArrayList<String> phones = new ArrayList<>();
        ContentResolver contentResolver = fragment.getActivity().getContentResolver();
        Cursor c = contentResolver.query(data.getData(), null, null, null, null);

        try {
            if (c != null && c.moveToFirst()) {
                String id = c.getString(c
                        .getColumnIndex(ContactsContract.Contacts._ID));

                Cursor pCur = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = " + id, null, null);
                if (pCur != null) {
                    while (pCur.moveToNext()) {
                        String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phones.add(phoneNo);
                    }
                    pCur.close();
                }
            }
        } finally {
            if (c != null)
                c.close();
        }
        return phones;
    }


    /**
     * The default is set before the switch, so null or unknown keys give ic_other.
     */
    public static int getServiceCategoryIcon(String category) {
        int categoryIcon = R.drawable.ic_other;
        if (category == null) {
            return categoryIcon;
        }
        switch (category) {
            case ("auto_service"):
                categoryIcon = R.drawable.ic_autoservice;
                break;
            case ("body_repair"):
                categoryIcon = R.drawable.ic_body_repair;
                break;
            case ("tire"):
                categoryIcon = R.drawable.ic_tire;
                break;
            case ("wash"):
                categoryIcon = R.drawable.ic_wash;
                break;
        }
        return categoryIcon;
    }

    /**
     * True when no bonus type is stored, which matches every title, or when the stored type equals
     * the resource's text.
     */
    public static boolean isBonusEqual(int titleId) {
        String type = FitApp.getHawkHelper().getMenuBonusType();
        return type == null || type.equals(ResourceHelper.getStringFromRes(titleId));
    }

    /**
     * Null or unmatched groups keep ic_other; "tire" equals GROUP_TIRE.
     */
    public static int getIconGroup(String group) {
        int idIcon = R.drawable.ic_other;
        if (group == null) {
            return idIcon;
        }
        switch (group) {
            case ("car"):
                idIcon = R.drawable.ic_diagnostics;
                break;
            case ("tire"):
                idIcon = R.drawable.ic_tire;
                break;
            case ("fluid_and_filter"):
                idIcon = R.drawable.ic_liquids;
                break;
            case ("alignment"):
                idIcon = R.drawable.ic_alignments;
                break;
            case ("cleaning"):
                idIcon = R.drawable.ic_wash;
                break;
            case ("conditioner"):
                idIcon = R.drawable.ic_conditioner;
                break;
            case ("repair"):
                idIcon = R.drawable.ic_photo_assessment;
                break;
        }
        return idIcon;
    }

    /**
     * The context must be an Activity or the cast throws; the cloned inflater applies the given
     * theme on top of the activity's.
     */
    public static LayoutInflater getInflaterForTheme(Context context, int theme) {
        Context contextThemeWrapper = new ContextThemeWrapper(context, theme);

        return ((Activity) context).getLayoutInflater().cloneInContext(contextThemeWrapper);
    }

    /**
     * Hawk storage is wiped only after the Realm clear succeeds; if the clear errors, the Single
     * fails and stored values remain.
     */
    public static Single<Integer> onLogoutSuccess() {
        return FitApp.getRealmHelper().clear()
                .doOnSuccess(integer -> FitApp.getHawkHelper().removeAll());
    }

    /**
     * mutate() gives this drawable its own state, so the filter does not tint other drawables from
     * the same resource. SRC_IN keeps the image's alpha and replaces its colour.
     */
    public static Drawable createColoredDrawable(@DrawableRes int drawable, @ColorRes int color) {
        Drawable response = ResourceHelper.getDrawableFromRes(drawable).mutate();
        response.setColorFilter(ResourceHelper.getColorFromRes(color), PorterDuff.Mode.SRC_IN);

        return response;
    }
}
