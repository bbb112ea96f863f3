/*
 * Declares Realm accessors for a stored city, each getter followed directly by its setter of the
 * same type.
 */
package io.realm;

public interface CityRealmProxyInterface {
    public String realmGet$formatted_phone();
    public void realmSet$formatted_phone(String formatted_phone);
    public String realmGet$id();
    public void realmSet$id(String id);
    public String realmGet$name();
    public void realmSet$name(String name);
    /**
     * Coordinates are floats, with latitude listed before longitude here, the reverse of the
     * auto-service accessors.
     */
    public float realmGet$latitude();
    public void realmSet$latitude(float latitude);
    public float realmGet$longitude();
    public void realmSet$longitude(float longitude);
    public String realmGet$phone();
    public void realmSet$phone(String phone);
    /**
     * Five boolean flags named *_is_available follow the phone field.
     */
    public boolean realmGet$evacuator_is_available();
    public void realmSet$evacuator_is_available(boolean evacuator_is_available);
    public boolean realmGet$hire_is_available();
    public void realmSet$hire_is_available(boolean hire_is_available);
    public boolean realmGet$body_repair_is_available();
    public void realmSet$body_repair_is_available(boolean body_repair_is_available);
    public boolean realmGet$wash_is_available();
    public void realmSet$wash_is_available(boolean wash_is_available);
    public boolean realmGet$commissioners_is_available();
    public void realmSet$commissioners_is_available(boolean commissioners_is_available);
    /**
     * commissioners_price is a float, unlike the String prices of the car-hire accessors.
     */
    public float realmGet$commissioners_price();
    public void realmSet$commissioners_price(float commissioners_price);
}
