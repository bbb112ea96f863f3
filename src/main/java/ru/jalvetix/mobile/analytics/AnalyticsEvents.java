/*
 * Lists the screens and actions reported to analytics, each tied to a string resource that holds
 * the name actually sent. The constructor looks the name up through ResourceHelper once, when the
 * enum is first used, and toString returns it. AnalyticsYandexMetricaHelper reports that returned
 * name. Renaming a constant therefore leaves the reported name unchanged, while editing the string
 * resource changes it.
 */
package ru.jalvetix.mobile.analytics;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public enum AnalyticsEvents {
    auth(R.string.auth_analytics),
    mainStart(R.string.main_start_analytics),
    auth_done(R.string.auth_done_analytics),
    main(R.string.menu_item_1_analytics),
    garage(R.string.menu_item_2_analytics),
    fit(R.string.menu_item_3_analytics),
    bonuses(R.string.menu_item_4_analytics),
    chat(R.string.menu_item_5_analytics),
    profile(R.string.profile_analytics),
    msg(R.string.msg_analytics),
    servicebook(R.string.servicebook_analytics),
    recommend(R.string.recommend_analytics),
    remind(R.string.remind_analytics),
    contacts(R.string.contacts_analytics),
    insurance(R.string.insurance_analytics),
    price_and_services(R.string.price_services_analytics),
    news_and_promo(R.string.news_promo_analytics),
    b_card_statushelper(R.string.bonuses_help_analytics),
    b_card_flip(R.string.bonuses_flip_analytics),
    b_card_sharebonuses(R.string.share_bonuses_analytics),
    sharebonuses_send(R.string.bonuses_send_analytics),
    giveagift(R.string.give_gift_analytics),
    giveagift_send(R.string.give_gift_send_analytics),
    order_init(R.string.order_init_analytics),
    change_auto(R.string.change_auto_analytics),
    sharebonuses_entercount(R.string.sharebonuses_entercount),
    sharebonuses_enterphone(R.string.sharebonuses_enterphone),
    giveagift_enterphone(R.string.giveagift_enterphone),
    evacuator(R.string.evacuator_analytics),
    dtp(R.string.dtp_analytics),
    add_service(R.string.add_service_analytics),
    category(R.string.category_analytics),
    subcategory(R.string.subcategory_analytics),
    choose_service(R.string.choose_service_analytics),
    add_recommend_service(R.string.add_recommend_service_analytics),
    add_service_done(R.string.add_service_done_analytics),
    select_sto(R.string.select_sto_analytics),
    change_sto(R.string.change_sto_analytics),
    order_done(R.string.order_done_analytics),
    order_get_smscode(R.string.order_get_smscode_analytics),
    order_done_logout(R.string.order_done_logout_analytics),
    order_done_modal(R.string.order_done_modal_analytics),
    add_car_togarage(R.string.add_car_togarage_analytics),
    contact_call_tosto(R.string.contact_call_tosto_analytics),
    contact_route(R.string.contact_route_analytics),
    add_avatar_toprofile(R.string.add_avatar_toprofile_analytics),
    add_name_toprofile(R.string.add_name_toprofile_analytics),
    set_notification(R.string.set_notification_analytics),
    bonuses_history(R.string.bonuses_history_analytics),
    bonuses_whatis(R.string.bonuses_whatis_analytics),
    call_evacuator(R.string.call_evacuator_analytics),
    show_price_evacuator(R.string.show_price_evacuator_analytics),
    show_category_evacuator(R.string.show_category_evacuator_analytics),
    order_evacuator(R.string.order_evacuator_analytics),
    send_order_evacuator(R.string.send_order_evacuator_analytics),
    order_cancel(R.string.order_cancel_analytics);

    /**
     * Resolved name. It is not looked up again if resources change after the enum has loaded, for
     * example on a locale switch.
     */
    public String eventName;

    /**
     * Runs for each constant during class initialization, so the resource lookup must already work
     * the first time the enum is touched. An exception here makes the whole enum unusable for the
     * rest of the process.
     */
    AnalyticsEvents(Integer event) {
        this.eventName = ResourceHelper.getStringFromRes(event);
    }

    /**
     * Returns the resource text, not the constant name. For example, auth yields the text of
     * auth_analytics.
     */
    @Override
    public String toString() {
        return eventName;
    }
}
