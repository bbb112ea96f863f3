/*
 * Nests an OrderInitValueQuadrupleParameters object under the public field order, storing the
 * reference passed to the constructor.
 */
package ru.jalvetix.mobile.analytics.values;

import ru.jalvetix.mobile.analytics.parameters.OrderInitValueQuadrupleParameters;

public class OrderInitQuadrupleValue {

    public OrderInitValueQuadrupleParameters order;

    public OrderInitQuadrupleValue(OrderInitValueQuadrupleParameters order) {
        this.order = order;
    }
}
