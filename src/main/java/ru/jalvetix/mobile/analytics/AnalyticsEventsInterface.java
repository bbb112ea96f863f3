/*
 * Analytics reporting contract covering plain events, events with a parameter string, and
 * user-profile attributes typed as string, counter, boolean or number, each keyed by an enum.
 */
package ru.jalvetix.mobile.analytics;

public interface AnalyticsEventsInterface {

    void onEvent(AnalyticsEvents event);

    void onEventWithParameters(AnalyticsEvents events, String parameter);

    void onStringProfileAttribute(AnalyticsProfileEvents event, String value);

    void onCounterProfileAttribute(AnalyticsProfileEvents event, double value);

    void onBoolProfileAttribute(AnalyticsProfileEvents event, Boolean value);

    void onNumberProfileAttribute(AnalyticsProfileEvents event, double value);
}
