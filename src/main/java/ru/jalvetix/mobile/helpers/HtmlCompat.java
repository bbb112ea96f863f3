/*
 * Parses HTML with the flag-based call on API 24 and later, and strips trailing newline
 * characters.
 */
package ru.jalvetix.mobile.helpers;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlCompat {
    public static Spanned fromHtml(String text){
        return Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(text, 0) : Html.fromHtml(text);
    }

    public static CharSequence trim(CharSequence s) {
        int end = s.length() - 1;
        while (end >= 0 && s.charAt(end) == '\n') {
            s = s.subSequence(0, end--);
        }
        return s;
    }
}
