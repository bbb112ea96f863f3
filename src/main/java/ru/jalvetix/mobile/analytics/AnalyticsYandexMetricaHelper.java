/*
 * Implements the analytics contract on AppMetrica. Events go to reportEvent under the enum's
 * resource name, and each profile attribute is sent as a UserProfile holding that one attribute.
 * AppMetrica must already be activated; FitApp does this before creating the helper.
 */
package ru.jalvetix.mobile.analytics;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

public class AnalyticsYandexMetricaHelper implements AnalyticsEventsInterface {
    @Override
    public void onEvent(AnalyticsEvents event) {
        YandexMetrica.reportEvent(event.toString());
    }

    @Override
    public void onEventWithParameters(AnalyticsEvents events, String parameter) {
        YandexMetrica.reportEvent(events.toString(), parameter);
    }

    @Override
    public void onStringProfileAttribute(AnalyticsProfileEvents event, String value) {
        UserProfile userProfile = UserProfile.newBuilder()
                .apply(Attribute.customString(event.toString()).withValue(value))
                .build();
        YandexMetrica.reportUserProfile(userProfile);

    }

    @Override
    public void onCounterProfileAttribute(AnalyticsProfileEvents event, double value) {
        UserProfile userProfile = UserProfile.newBuilder()
                .apply(Attribute.customCounter(event.toString()).withDelta(value))
                .build();
        YandexMetrica.reportUserProfile(userProfile);
    }

    @Override
    public void onNumberProfileAttribute(AnalyticsProfileEvents event, double value) {
        UserProfile userProfile = UserProfile.newBuilder()
                .apply(Attribute.customNumber(event.toString()).withValue(value))
                .build();
        YandexMetrica.reportUserProfile(userProfile);
    }

    @Override
    public void onBoolProfileAttribute(AnalyticsProfileEvents event, Boolean value) {
        UserProfile userProfile = UserProfile.newBuilder()
                .apply(Attribute.customBoolean(event.toString()).withValue(value))
                .build();
        YandexMetrica.reportUserProfile(userProfile);
    }
}
