/*
 * Formats Dates to strings and parses strings to Dates, either with a caller-supplied DateFormat
 * or with one of four preset formats looked up by FormatType in DateFormatter.defaultFormatMap.
 * Every format method funnels into formatValue and every parse method into parseValue, so null and
 * failure handling is the same for all of them. getInstance lazily creates one shared instance,
 * and the constructor calls DateFormatter.newBuilder().build() without keeping its result.
 */
package com.sollera.core.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class DateManager implements IDateManager {

    public static DateManager instance;

    public DateManager() {
        DateFormatter.newBuilder().build();
    }

    public static DateManager getInstance() {
        if (instance == null) {
            instance = new DateManager();
        }
        return instance;
    }

    private String formatValue(final Date date, final DateFormat formatter) {
        // A null date or null formatter yields an empty string rather than an exception.
        return date != null && formatter != null ? formatter.format(date) : "";
    }

    private Date parseValue(final String value, final DateFormat formatter) {
        Date result = null;
        // Null or empty input returns null without consulting the formatter, so
        // parseServerDate("") gives null, as does unparseable text.
        if (value != null && !value.isEmpty()) {
            try {
                result = formatter.parse(value);
            } catch (ParseException e) {
                // unparseable input yields null
            }
        }
        return result;
    }

    @Override
    public String formatCustomDate(final Date date, final DateFormat dateFormat) {
        return formatValue(date, dateFormat);
    }

    @Override
    public String formatServerDate(final Date date) {
        // Preset formatters come from a shared static lookup keyed by FormatType; a null lookup
        // result makes formatValue return an empty string.
        return formatValue(date, DateFormatter.defaultFormatMap.get(FormatType.DEFAULT_SERVER_DATE_FORMAT));
    }

    @Override
    public String formatShortServerDate(final Date date) {
        return formatValue(date, DateFormatter.defaultFormatMap.get(FormatType.DEFAULT_SHORT_SERVER_DATE_FORMAT));
    }

    @Override
    public String formatModelDate(final Date date) {
        return formatValue(date, DateFormatter.defaultFormatMap.get(FormatType.DEFAULT_MODEL_DATE_FORMAT));
    }

    @Override
    public String formatShortModelDate(final Date date) {
        return formatValue(date, DateFormatter.defaultFormatMap.get(FormatType.DEFAULT_SHORT_MODEL_DATE_FORMAT));
    }

    @Override
    public Date parseCustomDate(final String date, final DateFormat dateFormat) {
        return parseValue(date, dateFormat);
    }

    @Override
    public Date parseShortServerDate(final String date) {
        return parseValue(date, DateFormatter.defaultFormatMap.get(FormatType.DEFAULT_SHORT_SERVER_DATE_FORMAT));
    }

    @Override
    public Date parseServerDate(final String date) {
        return parseValue(date, DateFormatter.defaultFormatMap.get(FormatType.DEFAULT_SERVER_DATE_FORMAT));
    }

    @Override
    public Date parseShortModelDate(final String date) {
        return parseValue(date, DateFormatter.defaultFormatMap.get(FormatType.DEFAULT_SHORT_MODEL_DATE_FORMAT));
    }

    @Override
    public Date parseModelDate(final String date) {
        return parseValue(date, DateFormatter.defaultFormatMap.get(FormatType.DEFAULT_MODEL_DATE_FORMAT));
    }
}
