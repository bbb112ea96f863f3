/*
 * Nests an OrderInitValueCategoryServiceParameters object under a public field named order,
 * storing whatever reference the constructor gets, null included.
 */
package ru.jalvetix.mobile.analytics.values;

import ru.jalvetix.mobile.analytics.parameters.OrderInitValueCategoryServiceParameters;

public class OrderInitCategoryServiceValue {
    public OrderInitValueCategoryServiceParameters order;

    public OrderInitCategoryServiceValue(OrderInitValueCategoryServiceParameters order) {
        this.order = order;
    }
}
