/*
 * Nests an OrderInitValueCategoryParameters object under the public field order, storing the
 * reference passed to the constructor.
 */
package ru.jalvetix.mobile.analytics.values;

import ru.jalvetix.mobile.analytics.parameters.OrderInitValueCategoryParameters;

public class OrderInitCategoryValue {

    public OrderInitValueCategoryParameters order;

    public OrderInitCategoryValue(OrderInitValueCategoryParameters order) {
        this.order = order;
    }

}
