/*
 * Declares Realm accessors for a stored auto service: each of its thirteen fields has a realmGet$
 * getter and a realmSet$ setter of matching type, in the same order.
 */
package io.realm;

import ru.jalvetix.mobile.domain.entities.Image;

public interface AutoServiceRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    /**
     * Coordinates are floats, with longitude before latitude; a caller that swaps the two moves
     * the point.
     */
    public float realmGet$longitude();
    public float realmGet$latitude();
    public String realmGet$address();
    public String realmGet$schedule();
    public String realmGet$phone();
    public String realmGet$extension_number();
    public String realmGet$formatted_phone();
    /**
     * images is a to-many RealmList<Image>, while main_image is a single Image link kept as its
     * own reference.
     */
    public RealmList<Image> realmGet$images();
    public Image realmGet$main_image();
    public String realmGet$city_id();
    public String realmGet$city_name();
    public void realmSet$id(String id);
    public void realmSet$name(String name);
    public void realmSet$longitude(float longitude);
    public void realmSet$latitude(float latitude);
    public void realmSet$address(String address);
    public void realmSet$schedule(String schedule);
    public void realmSet$phone(String phone);
    public void realmSet$extension_number(String extension_number);
    public void realmSet$formatted_phone(String formatted_phone);
    public void realmSet$images(RealmList<Image> images);
    public void realmSet$main_image(Image main_image);
    public void realmSet$city_id(String city_id);
    public void realmSet$city_name(String city_name);
}
