/*
 * Signals, inside the app process, that executed recommendations changed:
 * sendUpdateExecutedRecommendationsMessage broadcasts the action, and a subclass registered with
 * getReceiverIntentFilter has executedRecommendationsUpdate called from onReceive.
 */
package ru.jalvetix.mobile.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.jalvetix.mobile.FitApp;

public abstract class ExecutedRecommendationsReceiver extends BroadcastReceiver {
    public static final String UPDATE_EXECUTED_RECOMMENDATIONS_ACTION = "UPDATE_EXECUTED_RECOMMENDATIONS_ACTION";

    public abstract void executedRecommendationsUpdate();

    public static IntentFilter getReceiverIntentFilter() {
        return new IntentFilter(UPDATE_EXECUTED_RECOMMENDATIONS_ACTION);
    }

    public static void sendUpdateExecutedRecommendationsMessage() {
        Intent intent = new Intent(UPDATE_EXECUTED_RECOMMENDATIONS_ACTION);
        // The FitApp context means callers need no Context, and LocalBroadcastManager delivers
        // only to receivers registered with it.
        LocalBroadcastManager.getInstance(FitApp.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        executedRecommendationsUpdate();
    }

}
