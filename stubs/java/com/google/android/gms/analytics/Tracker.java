package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (play-services-analytics, not served). Nothing is sent
 * anywhere: each hit is recorded in sent, with the screen name set at the time ("&cd").
 */
public class Tracker {

    public boolean advertisingIdCollection;
    public String screenName;
    public final List<Map<String, String>> sent = new ArrayList<>();

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> recorded = new HashMap<>(hit);
        if (screenName != null) recorded.put("&cd", screenName);
        sent.add(recorded);
    }
}
