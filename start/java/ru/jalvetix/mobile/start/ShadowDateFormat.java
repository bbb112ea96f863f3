package ru.jalvetix.mobile.start;

import android.icu.text.DateTimePatternGenerator;
import android.icu.util.ULocale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Locale;

/**
 * Host: Android's SimpleDateFormat reads ICU's stand-alone 'c'/'L' letters (e.g. the date
 * picker's Russian title), the JVM's does not; the best pattern is given in the letters it reads.
 */
@Implements(android.text.format.DateFormat.class)
public class ShadowDateFormat {
    @Implementation
    protected static String getBestDateTimePattern(Locale locale, String skeleton) {
        return DateTimePatternGenerator.getInstance(ULocale.forLocale(locale)).getBestPattern(skeleton)
                .replace('c', 'E').replace('L', 'M');
    }
}
