/*
 * Nests an OrderInitValueParameters object under the public field order, storing the constructor's
 * argument.
 */
package ru.jalvetix.mobile.analytics.values;

import ru.jalvetix.mobile.analytics.parameters.OrderInitValueParameters;

public class OrderInitValue {
    public OrderInitValueParameters order;

    public OrderInitValue(OrderInitValueParameters order) {
        this.order = order;
    }
}
