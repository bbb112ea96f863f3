package ru.jalvetix.mobile.helpers;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ru.jalvetix.mobile.FitApp;

/** Отправляет аналитические данные в google analytics */

public class AnalyticsHelper {

    /**
     * Initiate and send event for analytics
     *
     * @param resId     the res id
     * @param resIdLink the res id link
     */
    public static void initAndSendAnalyticsAction(int resId, int resIdLink) {
        // Relies on the application object being a FitApp; otherwise the cast throws.
        FitApp application = (FitApp) FitApp.getContext().getApplicationContext();
        Tracker t = application.getDefaultTracker();
        // Category and action are both string resource ids, resolved to text before sending.
        t.send(new HitBuilders.EventBuilder()
                .setCategory(ResourceHelper.getStringFromRes(resId))
                .setAction(ResourceHelper.getStringFromRes(resIdLink))
                .build()
        );
    }

    /**
     * Initiate and send view for analytics
     *
     * @param resId the res id
     */
    public static void initAndSendAnalyticsView(int resId) {

        FitApp application = (FitApp) FitApp.getContext().getApplicationContext();
        Tracker t = application.getDefaultTracker();
        // The screen name stays set on the shared tracker, so later hits from it also carry this
        // name.
        t.setScreenName(ResourceHelper.getStringFromRes(resId));
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
