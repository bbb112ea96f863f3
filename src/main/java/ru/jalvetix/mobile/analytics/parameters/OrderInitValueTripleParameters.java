/*
 * Holds order type, category and subcategory as public strings, with the same fields and
 * constructor order as OrderInitValueCategoryParameters.
 */
package ru.jalvetix.mobile.analytics.parameters;

public class OrderInitValueTripleParameters {
    public String order_type;
    public String category;
    public String subcategory;

    public OrderInitValueTripleParameters(String order_type, String category, String subcategory) {
        this.order_type = order_type;
        this.category = category;
        this.subcategory = subcategory;
    }
}
