/*
 * Carries a screen, category, subcategory and service as four public strings, and the constructor
 * stores each argument unchanged.
 */
package ru.jalvetix.mobile.analytics.parameters;

public class OrderInitValueQudrupleParametersScreen {

    public String screen;
    public String category;
    public String subcategory;
    public String service;

    /**
     * The second argument, spelled categoty, fills the category field.
     */
    public OrderInitValueQudrupleParametersScreen(String screen, String categoty, String subcategory, String service) {
        this.screen = screen;
        this.category = categoty;
        this.subcategory = subcategory;
        this.service = service;
    }
}
