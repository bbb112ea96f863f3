/*
 * Nests an OrderInitValueSingleParameters object under the public field order, storing the
 * constructor's argument.
 */
package ru.jalvetix.mobile.analytics.values;

import ru.jalvetix.mobile.analytics.parameters.OrderInitValueSingleParameters;

public class OrderInitSingleValue {
    public OrderInitValueSingleParameters order;

    public OrderInitSingleValue(OrderInitValueSingleParameters order) {
        this.order = order;
    }
}
