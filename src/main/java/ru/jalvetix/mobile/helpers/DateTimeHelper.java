package ru.jalvetix.mobile.helpers;

import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.CommonUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Times;

/**
 * Хелпер для работы с датой и временем
 */

public class DateTimeHelper {

    /**
     * These formatters are shared static instances; SimpleDateFormat keeps state, so they must not
     * be used from several threads at once.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    public static SimpleDateFormat dateFormatSlash = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    public static SimpleDateFormat formatService = new SimpleDateFormat("dd MMMM", Locale.getDefault());

    /**
     * Stays in the device zone: UTC parsing (convertDateToUtc, getDate) works on copies of it.
     */
    public static SimpleDateFormat existingFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    public static SimpleDateFormat onlyDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Fixed to English so day and month names parse whatever the device language is.
     */
    public static SimpleDateFormat storageNewsDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

    public static final String BIRTH_DATE_FORMAT = "dd MMMM yyyy";

    public static SimpleDateFormat formatDTOEng = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public static SimpleDateFormat calendarFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static final String MINUTES_FORMAT = "mm:ss";

    public static final String SHORT_WEB_DATE_FORMAT = "yyyy-MM-dd";

    public static SimpleDateFormat minutesFormat = new SimpleDateFormat(MINUTES_FORMAT, Locale.getDefault());

    public static SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

    /**
     * Метод для получения массива временных интервалов на день
     *
     * @param source изначальная строка в Json формате
     * @return Итоговый массив
     */
    public static ArrayList<Times> arrayTimes(String source) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<Times>>() {
        }.getType();

        // Gson returns null for a null or empty source instead of an empty list.
        return gson.fromJson(source, listType);
    }

    /**
     * Метод для вывода даты в UTC
     *
     * @param source Изначальная дата строкой
     * @return Итоговая дата Date
     */
    public static Date convertDateToUtc(String source) {
        // A copy of existingFormat, so the UTC zone set below does not stay on the shared instance.
        SimpleDateFormat formatter = (SimpleDateFormat) existingFormat.clone();
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date value = null;
        try {
            value = formatter.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Null when the string does not match yyyy-MM-dd'T'HH:mm:ss.
        return value;
    }

    /**
     * метод для парсинга даты и времени.
     *
     * @param date дата
     * @return строка в нужном формате
     */
    public static String getDate(String date) {
        try {
            // Parsed in the device zone, the zone of today and yesterday.
            Date convertedCurrentDate = existingFormat.parse(date);
            Calendar calendarConvert = Calendar.getInstance();
            calendarConvert.setTime(convertedCurrentDate);
            Calendar today = Calendar.getInstance();
            Calendar yesterday = Calendar.getInstance();
            // Calendar.add rolls over the year, so on January 1 yesterday is December 31 of the
            // previous year; that is why the year is compared too.
            yesterday.add(Calendar.DATE, -1);
            if (calendarConvert.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    calendarConvert.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return ResourceHelper.getStringFromRes(R.string.today);
            } else if (calendarConvert.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                    calendarConvert.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return ResourceHelper.getStringFromRes(R.string.yesterday);
            } else {
                // Older dates come out as dd.MM.yyyy, read as UTC through a copy of
                // existingFormat.
                return getFormattedDateTime((SimpleDateFormat) existingFormat.clone(), date, dateFormat, true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // The retry parses with the same pattern, so an unparseable input returns null here.
            return getFormattedDateTime((SimpleDateFormat) existingFormat.clone(), date, dateFormat, true);
        }

    }

    /**
     * метод для завершения слова дней.
     */
    public static String getDays(int fullDay) {
        return FitHelper.getWordEnding(fullDay, ResourceHelper.getStringFromRes(R.string.day_one),
                ResourceHelper.getStringFromRes(R.string.day_some),
                ResourceHelper.getStringFromRes(R.string.day_many));
    }

    public static String getDaysOrWeeks(int fullDays, int calendarUnit) {
        // 0 selects day word forms; any other unit value selects week forms.
        if (calendarUnit == 0) {
            return getDays(fullDays);
        }

        // 1 gives the singular, 2 to 4 the few form, and every other value, including 0, the many
        // form.
        if (fullDays == 1) {
            return "неделю";
        } else if (fullDays > 1 && fullDays < 5) {
            return "недели";
        } else {
            return "недель";
        }
    }

    public static String getMonth(int fullDays) {
        if (fullDays == 1) {
            return "месяц";
        } else if (fullDays > 1 && fullDays < 5) {
            return "месяца";
        } else {
            return "месяцев";
        }
    }

    /**
     * Парсинг даты согласно формату
     */
    public static String getFormattedDate(String date, String currentFormat, String targetFormat) {
        // Fresh formatters on each call, so this method shares no state; the result is null when
        // parsing fails.
        SimpleDateFormat converFormat = new SimpleDateFormat(currentFormat, Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat(targetFormat, Locale.getDefault());
        String dateCon = null;
        try {
            dateCon = formatter.format(converFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateCon;
    }

    /**
     * метод для конвертации даты
     *
     * @param fromFormat   формат конвертации из
     * @param date         дата
     * @param targetFormat формат конвертации
     * @param utc          tymeZone
     * @return строка даты в желаемом формате.
     */
    public static String getFormattedDateTime(SimpleDateFormat fromFormat, String date, SimpleDateFormat targetFormat, boolean utc) {
        Date currentTime = null;
        if (utc) {
            // Changes the zone of the passed formatter itself; passing utc as false does not reset
            // a zone set earlier.
            fromFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            currentTime = fromFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String result = null;
        // Null when the date does not parse.
        if (currentTime != null) {
            result = targetFormat.format(currentTime);
        }
        return result;
    }


    /**
     * метод для парсинга миллисекунд в мин.
     *
     * @param milliseconds миллисекунды
     * @return мин.
     */
    public static String getMinutes(long milliseconds) {
        // The value is treated as a duration; 90000 ms gives "01:30". Minutes are counted in
        // full, so 3600000 ms gives "60:00".
        return String.format(Locale.getDefault(), "%02d:%02d", milliseconds / 60000, (milliseconds / 1000) % 60);
    }


    /**
     * @return текущая дата
     */
    public static Calendar getNow() {
        Calendar calendar = Calendar.getInstance();

        return calendar;
    }

    /**
     * Day and month are used as given, so month must be 1 to 12, not Calendar's 0-based value; 15,
     * 11, 2024 gives "2024-11-15".
     */
    public static String getShortWebDate(int day, int month, int year) {
        String dayStr = String.valueOf(day);
        String monthStr = String.valueOf(month);
        if (day < 10) {
            dayStr = CommonUtils.appendInt("0", day);
        }
        if (month < 10) {
            monthStr = CommonUtils.appendInt("0", month);
        }
        return year + "-" + monthStr + "-" + dayStr;
    }

    /**
     * Метод для сортировки массива по часам
     *
     * @param source сам массив
     * @return итоговый массив
     */
    public static String joinTimes(ArrayList<Times> source) {
        if (source != null) {
            // Sorts the caller's list in place; a null list serializes to "null".
            Collections.sort(source, new Times.TimesComparator());
        }

        Gson gson = new Gson();

        return gson.toJson(source);
    }
}
