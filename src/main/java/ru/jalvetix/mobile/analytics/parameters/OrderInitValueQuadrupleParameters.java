/*
 * Carries order type, category, subcategory and service as four public strings, and the
 * constructor stores each argument unchanged.
 */
package ru.jalvetix.mobile.analytics.parameters;

public class OrderInitValueQuadrupleParameters {
    public String order_type;
    public String category;
    public String subcategory;
    public String service;

    /**
     * The second argument, spelled categoty, fills the category field.
     */
    public OrderInitValueQuadrupleParameters(String order_type, String categoty, String subcategory, String service) {
        this.order_type = order_type;
        this.category = categoty;
        this.subcategory = subcategory;
        this.service = service;
    }
}
