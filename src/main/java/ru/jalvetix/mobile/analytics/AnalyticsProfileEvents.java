/*
 * Names the user-profile attributes sent to analytics. Each constant's string resource gives the
 * attribute key, which the constructor looks up once and toString returns. The caller, not this
 * enum, chooses the value type by picking the matching AnalyticsEventsInterface method.
 */
package ru.jalvetix.mobile.analytics;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public enum AnalyticsProfileEvents {

    login(R.string.login_profile),
    logout(R.string.logout_profile),
    car_count(R.string.car_count_profile),
    city_selected(R.string.city_selected_profile),
    msg_all_recommend(R.string.msg_all_recommend_profile),
    msg_unread_recommend(R.string.msg_unread_recommend_profile),
    msg_open_recommend(R.string.msg_open_recommend_profile),
    msg_all_remind(R.string.msg_all_remind_profile),
    msg_unread_remind(R.string.msg_unread_remind_profile),
    msg_open_remind(R.string.msg_open_remind_profile),
    msg_all_promo(R.string.msg_all_promo_profile),
    msg_unread_promo(R.string.msg_unread_promo_profile),
    msg_open_promo(R.string.msg_open_promo_profile),
    promo_open(R.string.promo_open_profile),
    news_open(R.string.news_open_profile),
    order_count(R.string.order_count_profile),
    service_count(R.string.service_count_profile),
    freebie_services(R.string.freebie_services_profile),
    completed_recommend(R.string.completed_recommend_profile),
    unfulfilled_recommend(R.string.unfulfilled_recommend_profile),
    last_completed_service(R.string.last_completed_service_profile),
    notification_profile(R.string.notification_profile),
    car_photo(R.string.car_photo_profile),
    bonuce_count(R.string.bonuce_count_profile),
    order_summ(R.string.order_summ_profile);

    /**
     * Attribute key read from the string resource. The constant's own name is never sent.
     */
    public String eventName;

    /**
     * Called for each constant when the enum is first loaded.
     */
    AnalyticsProfileEvents(Integer event) {
        this.eventName = ResourceHelper.getStringFromRes(event);
    }

    @Override
    public String toString() {
        return eventName;
    }
}
