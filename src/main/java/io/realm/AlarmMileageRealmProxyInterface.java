/*
 * Declares Realm accessors for a stored object: each field has a realmGet$ getter and a realmSet$
 * setter of matching type, and the setters follow the getters' order.
 */
package io.realm;

import ru.jalvetix.mobile.domain.entities.TechInspService;

public interface AlarmMileageRealmProxyInterface {
    public String realmGet$id();
    public long realmGet$mileage();
    public String realmGet$vin_number();
    public String realmGet$name();
    public String realmGet$date();
    public long realmGet$desired_mileage();
    /**
     * A to-many link: the getter yields a RealmList of TechInspService objects and the setter
     * takes a whole RealmList.
     */
    public RealmList<TechInspService> realmGet$technical_inspection_service_services();
    public boolean realmGet$visible();
    public void realmSet$id(String id);
    public void realmSet$mileage(long mileage);
    public void realmSet$vin_number(String vin_number);
    public void realmSet$name(String name);
    public void realmSet$date(String date);
    public void realmSet$desired_mileage(long desired_mileage);
    public void realmSet$technical_inspection_service_services(RealmList<TechInspService> technical_inspection_service_services);
    public void realmSet$visible(boolean visible);
}
