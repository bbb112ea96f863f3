/*
 * Groups a screen, a category and a service as three public strings, each taken unchanged from the
 * matching constructor argument.
 */
package ru.jalvetix.mobile.analytics.parameters;

public class OrderInitValueCategoryServiceParameters {

    public String screen;
    public String category;
    public String service;

    public OrderInitValueCategoryServiceParameters(String screen, String category, String service) {
        this.screen = screen;
        this.category = category;
        this.service = service;
    }
}
