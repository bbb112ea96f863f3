/*
 * Nests an OrderInitValueTripleParameters object under the public field order, storing the
 * constructor's argument.
 */
package ru.jalvetix.mobile.analytics.values;

import ru.jalvetix.mobile.analytics.parameters.OrderInitValueTripleParameters;

public class OrderInitTripleValue {
    public OrderInitValueTripleParameters order;

    public OrderInitTripleValue(OrderInitValueTripleParameters order) {
        this.order = order;
    }
}
