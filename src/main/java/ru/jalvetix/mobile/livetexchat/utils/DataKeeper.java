/*
 * Stores and reads back two strings in a private preferences file: each save applies its write
 * asynchronously, and each restore returns the empty string when the key was never saved or
 * dropAll has since run.
 */
package ru.jalvetix.mobile.livetexchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application id and push registration id the chat was last started with, so a push can start
 * it again.
 */
public class DataKeeper {

    private static final String PREFS = "livetexchat";
    private static final String APP_ID = "app_id";
    private static final String REG_ID = "reg_id";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveAppId(Context context, String appId) {
        prefs(context).edit().putString(APP_ID, appId).apply();
    }

    public static String restoreAppId(Context context) {
        return prefs(context).getString(APP_ID, "");
    }

    public static void saveRegId(Context context, String regId) {
        prefs(context).edit().putString(REG_ID, regId).apply();
    }

    public static String restoreRegId(Context context) {
        return prefs(context).getString(REG_ID, "");
    }

    /**
     * Removes both ids in one edit, so the restores that follow return their empty defaults until
     * new values are saved.
     */
    public static void dropAll(Context context) {
        prefs(context).edit().clear().apply();
    }
}
