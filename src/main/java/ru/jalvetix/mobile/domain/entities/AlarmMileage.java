/*
 * Persists a mileage record for a vehicle identified by vin_number, with a current and a desired
 * mileage, a name, a date and a list of TechInspService entries. Realm stores it under a required
 * string id and indexes vin_number for lookups. New instances start with an empty id and visible
 * set to true, and getters return empty strings or an empty list instead of null. Equality and
 * hashing rest on the id alone, so two objects with the same id count as the same record whatever
 * their other fields hold.
 */
package ru.jalvetix.mobile.domain.entities;

import io.realm.AlarmMileageRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

public class AlarmMileage extends RealmObject implements AlarmMileageRealmProxyInterface {

    /**
     * Required means Realm rejects a null id when storing; the constructor's empty default keeps
     * it non-null from the start.
     */
    @PrimaryKey
    @Required
    public String id;

    public long mileage;

    public long desired_mileage;

    /**
     * Indexed so that Realm queries filtering on vin_number can use an index.
     */
    @Index
    public String vin_number;

    public String date;

    public String name;

    public boolean visible;

    public RealmList<TechInspService> technical_inspection_service_services;

    /**
     * The defaults are written through the realmSet$ accessors after the context injection, giving
     * every new instance an empty id and visible set to true.
     */
    public AlarmMileage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id("");
        realmSet$visible(true);
    }

    public String getId() {
        return realmGet$id() != null ? realmGet$id() : "";
    }

    public long getMileage() {
        return realmGet$mileage();
    }

    public String getVin_number() {
        return realmGet$vin_number() != null ? realmGet$vin_number() : "";
    }

    public String getName() {
        return realmGet$name() != null ? realmGet$name() : "";
    }

    public String getDate() {
        return realmGet$date() != null ? realmGet$date() : "";
    }

    public long getDesired_mileage() {
        return realmGet$desired_mileage();
    }

    /**
     * A null list yields a new unmanaged RealmList that is not stored, so entries added to it are
     * not kept on this object; use the setter to attach a list.
     */
    public RealmList<TechInspService> getTechnical_inspection_service_services() {
        return realmGet$technical_inspection_service_services() != null ? realmGet$technical_inspection_service_services() : new RealmList<TechInspService>();
    }

    public void setId(String val) {
        realmSet$id(val);
    }

    public void setMileage(long val) {
        realmSet$mileage(val);
    }

    public void setVin_number(String val) {
        realmSet$vin_number(val);
    }

    public void setName(String val) {
        realmSet$name(val);
    }

    public void setDate(String val) {
        realmSet$date(val);
    }

    public void setDesired_mileage(long val) {
        realmSet$desired_mileage(val);
    }

    public void setTechnical_inspection_service_services(RealmList<TechInspService> val) {
        realmSet$technical_inspection_service_services(val);
    }

    public boolean isVisible() {
        return realmGet$visible();
    }

    public void setVisible(boolean val) {
        realmSet$visible(val);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Calls hashCode on the raw id, so the id must be non-null here; with the default empty id
        // the result is 31*17+0 = 527.
        result = 31 * result + realmGet$id().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AlarmMileage)) {
            return false;
        }
        // Compares ids only, calling equals on the other object's raw id, so that id must be
        // non-null; visible, the mileages and the service list play no part.
        return ((AlarmMileage) obj).realmGet$id().equals(this.realmGet$id());
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$mileage() {
        return mileage;
    }

    @Override
    public String realmGet$vin_number() {
        return vin_number;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public long realmGet$desired_mileage() {
        return desired_mileage;
    }

    @Override
    public RealmList realmGet$technical_inspection_service_services() {
        return technical_inspection_service_services;
    }

    @Override
    public boolean realmGet$visible() {
        return visible;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$mileage(long mileage) {
        this.mileage = mileage;
    }

    @Override
    public void realmSet$vin_number(String vin_number) {
        this.vin_number = vin_number;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$desired_mileage(long desired_mileage) {
        this.desired_mileage = desired_mileage;
    }

    @Override
    public void realmSet$technical_inspection_service_services(RealmList technical_inspection_service_services) {
        this.technical_inspection_service_services = technical_inspection_service_services;
    }

    @Override
    public void realmSet$visible(boolean visible) {
        this.visible = visible;
    }
}
