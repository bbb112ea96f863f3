package ru.jalvetix.mobile.helpers;

/**
 * Список категорий сервисов
 * auto_service -> Автосервис
 * wash -> Автомойка
 * tire -> Шиномонтаж
 *
 */
public class CategoriesHelper {

    /**
     * Автосервис
     */
    public static final String TYPE_AUTO_SERVICE = "auto_service";

    /**
     * Автомойка
     */
    public static final String TYPE_WASH = "wash";

    /**
     * Category key for body repair services, alongside the three listed above.
     */
    public static final String TYPE_BODY_REPAIR = "body_repair";

    /**
     * Шиномонтаж
     */
    public static final String TYPE_TIRE = "tire";

}
