/*
 * Holds an order type, category and subcategory as public string fields, set once by the
 * constructor and read directly by callers.
 */
package ru.jalvetix.mobile.analytics.parameters;

public class OrderInitValueCategoryParameters {

    public String order_type;
    public String category;
    public String subcategory;

    public OrderInitValueCategoryParameters(String order_type, String category, String subcategory) {
        this.order_type = order_type;
        this.category = category;
        this.subcategory = subcategory;
    }
}
