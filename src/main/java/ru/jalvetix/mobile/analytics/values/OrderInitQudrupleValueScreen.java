/*
 * Nests an OrderInitValueQudrupleParametersScreen object under the public field order, storing the
 * reference passed to the constructor.
 */
package ru.jalvetix.mobile.analytics.values;

import ru.jalvetix.mobile.analytics.parameters.OrderInitValueQudrupleParametersScreen;

public class OrderInitQudrupleValueScreen {

    public OrderInitValueQudrupleParametersScreen order;

    public OrderInitQudrupleValueScreen(OrderInitValueQudrupleParametersScreen order) {
        this.order = order;
    }
}
