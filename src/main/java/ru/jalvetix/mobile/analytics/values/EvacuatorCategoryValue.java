/*
 * Wraps one string in the public field evac_price_category, assigned by the constructor.
 */
package ru.jalvetix.mobile.analytics.values;

public class EvacuatorCategoryValue {

    public String evac_price_category;

    public EvacuatorCategoryValue(String evac_price_category) {
        this.evac_price_category = evac_price_category;
    }
}
