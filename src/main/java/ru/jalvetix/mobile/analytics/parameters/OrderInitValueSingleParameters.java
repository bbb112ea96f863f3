/*
 * Wraps a single order type string in a public field set by the constructor.
 */
package ru.jalvetix.mobile.analytics.parameters;

public class OrderInitValueSingleParameters {
    public String order_type;

    public OrderInitValueSingleParameters(String order_type){
        this.order_type = order_type;
    }
}
