/*
 * Pairs a screen with an order type as two public strings set by the constructor.
 */
package ru.jalvetix.mobile.analytics.parameters;

public class OrderInitValueParameters {

    public String screen;
    public String order_type;

    public OrderInitValueParameters(String screen, String order_type) {
        this.screen = screen;
        this.order_type = order_type;
    }
}
