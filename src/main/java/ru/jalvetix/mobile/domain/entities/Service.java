/*
 * Holds one service reservation as a Realm-stored object, together with extra details that live
 * only in memory. Fields without annotations are columns in the database. Fields marked @Ignore
 * are not stored, so only the instance that set them carries their values. The String getters turn
 * null into "", so callers never get null from them. Equality and hashing use only reservationId.
 */
package ru.jalvetix.mobile.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

public class Service extends RealmObject {

    public String text;
    public String date;
    public String time;
    public String idAutoService;
    public String address;
    public String phone;
    /**
     * Stored as float, so the coordinates keep only about seven significant digits.
     */
    public float latitude;
    public float longitude;
    /**
     * From here down to timeStop, the full constructor sets only idService and nameService; every
     * other field is filled only through its setter.
     */
    public String idService;
    public String nameService;
    public String priceService;
    public String idGroup;
    public String nameGroup;
    public String vinNumber;
    public String timeStart;
    public String timeStop;

    /**
     * Realm's unique key for a stored row, and the only field that equals and hashCode compare.
     */
    @PrimaryKey
    public long reservationId;
    public long calendarId;
    public long gift_id;


    @Ignore
    public String carBodyId;
    @Ignore
    public String serverReservationId;
    @Ignore
    public String mileage;
    @Ignore
    public String externalDate;
    @Ignore
    public String autoServiceName;
    @Ignore
    public Gift gift;
    @Ignore
    public boolean discount;


    /**
     * Fills a mix of stored and ignored fields; text, priceService, idGroup, nameGroup, vinNumber,
     * timeStart, timeStop, calendarId, gift_id and carBodyId keep their defaults.
     */
    public Service(String serverReservationId, String date, String time, String idAutoService,
                   String address, String phone, float latitude, float longitude,
                   String idService, String nameService, String autoServiceName,
                   String mileage, String externalDate, Gift gift, long reservationId, boolean discount) {
        this.serverReservationId = serverReservationId;
        this.date = date;
        this.time = time;
        this.idAutoService = idAutoService;
        this.address = address;
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.idService = idService;
        this.nameService = nameService;
        this.mileage = mileage;
        this.externalDate = externalDate;
        this.autoServiceName = autoServiceName;
        this.gift = gift;
        this.reservationId = reservationId;
        this.discount = discount;
    }

    /**
     * Realm builds instances of a RealmObject subclass through a public no-argument constructor,
     * so this must stay.
     */
    public Service() { // NOPMD
    }

    public String getText() {
        return text != null ? text : "";
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date != null ? date : "";
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time != null ? time : "";
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIdAutoService() {
        return idAutoService != null ? idAutoService : "";
    }

    public void setIdAutoService(String idAutoService) {
        this.idAutoService = idAutoService;
    }

    public String getAddress() {
        return address != null ? address : "";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone != null ? phone : "";
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getIdService() {
        return idService != null ? idService : "";
    }

    public void setIdService(String idService) {
        this.idService = idService;
    }

    public String getNameService() {
        return nameService != null ? nameService : "";
    }

    public void setNameService(String nameService) {
        this.nameService = nameService;
    }

    public String getPriceService() {
        return priceService != null ? priceService : "";
    }

    public void setPriceService(String priceService) {
        this.priceService = priceService;
    }

    /**
     * serverReservationId, mileage and externalDate have getters but no setters, so only the full
     * constructor can give them values.
     */
    public String getServerReservationId() {
        return serverReservationId != null ? serverReservationId : "";
    }

    public long getReservationId() {
        return reservationId;
    }

    public void setReservationId(long reservationId) {
        this.reservationId = reservationId;
    }

    public String getMileage() {
        return mileage != null ? mileage : "";
    }

    public String getExternalDate() {
        return externalDate != null ? externalDate : "";
    }

    public void setCarBodyId(String carBodyId) {
        this.carBodyId = carBodyId;
    }

    public String getCarBodyId() {
        return carBodyId != null ? carBodyId : "";
    }

    public String getIdGroup() {
        return idGroup != null ? idGroup : "";
    }

    public void setIdGroup(String idGroup) {
        this.idGroup = idGroup;
    }

    public String getNameGroup() {
        return nameGroup != null ? nameGroup : "";
    }

    public void setNameGroup(String nameGroup) {
        this.nameGroup = nameGroup;
    }

    public String getVinNumber() {
        return vinNumber != null ? vinNumber : "";
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }

    public String getAutoServiceName() {
        return autoServiceName != null ? autoServiceName : "";
    }

    public void setAutoServiceName(String autoServiceName) {
        this.autoServiceName = autoServiceName;
    }

    /**
     * discount has no setter, so it is true only when the full constructor passed true.
     */
    public boolean isDiscount() {
        return discount;
    }

    public String getTimeStart() {
        return timeStart != null ? timeStart : "";
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeStop() {
        return timeStop != null ? timeStop : "";
    }

    public void setTimeStop(String timeStop) {
        this.timeStop = timeStop;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public long getGift_id() {
        return gift_id;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    /**
     * Unlike the String getters, this returns null when no gift was set, and it is always null on
     * an instance loaded from Realm.
     */
    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    /**
     * Hashes only reservationId, which matches equals. Two instances with reservationId 5 and
     * different text get the same hash and compare equal, so a HashSet keeps just the first.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.reservationId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof also accepts subclasses, which lets Realm's generated proxy objects compare
        // equal to plain instances that have the same reservationId.
        if (!(obj instanceof Service)) {
            return false;
        }

        Service service = (Service) obj;
        return this.reservationId == (service.reservationId);
    }
}
