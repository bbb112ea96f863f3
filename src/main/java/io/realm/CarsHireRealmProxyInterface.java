/*
 * Declares Realm accessors for a stored car-hire entry, with the fields listed alphabetically and
 * each getter followed directly by its setter of the same type.
 */
package io.realm;

public interface CarsHireRealmProxyInterface {
    public String realmGet$car_model();
    public void realmSet$car_model(String car_model);
    public String realmGet$complectation();
    public void realmSet$complectation(String complectation);
    public String realmGet$day_night_price();
    public void realmSet$day_night_price(String day_night_price);
    /**
     * id is a long and the only number; every price field, price_category included, is a String,
     * so amounts are never parsed here.
     */
    public long realmGet$id();
    public void realmSet$id(long id);
    public String realmGet$month_price();
    public void realmSet$month_price(String month_price);
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$one_two_days_price();
    public void realmSet$one_two_days_price(String one_two_days_price);
    /**
     * photo is a plain String, not a linked Image object.
     */
    public String realmGet$photo();
    public void realmSet$photo(String photo);
    public String realmGet$price();
    public void realmSet$price(String price);
    public String realmGet$price_category();
    public void realmSet$price_category(String price_category);
    public String realmGet$specifications();
    public void realmSet$specifications(String specifications);
    public String realmGet$week_price();
    public void realmSet$week_price(String week_price);
    public String realmGet$weekend_price();
    public void realmSet$weekend_price(String weekend_price);
}
