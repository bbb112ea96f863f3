/*
 * Persists a notification alarm in Realm and maps it to and from JSON through Gson's
 * SerializedName keys. Public getters and setters go through the realmGet$/realmSet$ accessors, so
 * a Realm-managed subclass can supply stored values in place of these plain fields. String getters
 * turn a null into an empty string. The Ignore-marked fields (times, id, old_alarm_id) bypass the
 * accessors and exist only in memory. Equality and hashing are keyed on alarm_id together with
 * old_alarm_id, so an alarm that was given a new id still matches its earlier copy.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.AlarmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

public class Alarm extends RealmObject implements AlarmRealmProxyInterface {

    /**
     * Primary key of the stored alarm, so Realm keeps one row per value; equals and hashCode also
     * compare it against old_alarm_id.
     */
    @PrimaryKey
    @SerializedName("alarm_id")
    public long alarm_id;

    @SerializedName("date")
    public String date;

    @SerializedName("text")
    public String text;

    @SerializedName("textSingle")
    public String textSingle;

    @SerializedName("textCard")
    public String textCard;

    /**
     * Bound to the JSON key timeString while the field and its accessors use the name timesString.
     */
    @SerializedName("timeString")
    public String timesString;

    @SerializedName("calendarEventId")
    public long calendarEventId;

    @SerializedName("type")
    public String type;

    @SerializedName("via_push")
    public boolean via_push;

    @SerializedName("via_email")
    public boolean via_email;

    @SerializedName("via_sms")
    public boolean via_sms;

    /**
     * Ignore keeps this list out of Realm, so a copy read back from storage does not carry it.
     */
    @SerializedName("times")
    @Ignore
    public ArrayList<Times> times;

    @SerializedName("id")
    @Ignore
    public long id;

    /**
     * Not persisted; holds a previous alarm_id so equals can match this alarm against a copy that
     * still carries the old id.
     */
    @SerializedName("old_alarm_id")
    @Ignore
    public long old_alarm_id;

    @SerializedName("time_notifications")
    public String time_notifications;

    @SerializedName("mileage_notifications")
    public String mileage_notifications;

    @SerializedName("vin_number")
    public String vin_number;

    @SerializedName("email")
    public String email;

    @SerializedName("mileage")
    public long mileage;

    /**
     * A Realm-managed proxy instance needs its object context injected before any accessor runs; a
     * plain new Alarm skips this and uses its own fields.
     */
    public Alarm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getAlarm_id() {
        return realmGet$alarm_id();
    }

    /**
     * Null becomes an empty string so callers can use the value without a null check; every String
     * getter in this class follows the same rule.
     */
    public String getDate() {
        return realmGet$date() != null ? realmGet$date() : "";
    }

    public String getText() {
        return realmGet$text() != null ? realmGet$text() : "";
    }

    public String getTextSingle() {
        return realmGet$textSingle() != null ? realmGet$textSingle() : "";
    }

    public String getTextCard() {
        return realmGet$textCard() != null ? realmGet$textCard() : "";
    }

    public String getMileage_notifications() {
        return realmGet$mileage_notifications() != null ? realmGet$mileage_notifications() : "";
    }

    public String getTime_notifications() {
        return realmGet$time_notifications() != null ? realmGet$time_notifications() : "";
    }

    public String getTimesString() {
        return realmGet$timesString() != null ? realmGet$timesString() : "";
    }

    public String getType() {
        return realmGet$type() != null ? realmGet$type() : "";
    }

    /**
     * The primitive flags via_push, via_email and via_sms default to false when the JSON omits
     * their keys.
     */
    public boolean getVia_push() {
        return realmGet$via_push();
    }

    public boolean getVia_email() {
        return realmGet$via_email();
    }

    public String getEmail() {
        return realmGet$email() != null ? realmGet$email() : "";
    }

    public boolean getVia_sms() {
        return realmGet$via_sms();
    }

    /**
     * When times is null this returns a fresh empty list without assigning it, so additions to
     * that list are not kept; call setTimes to attach a list.
     */
    public ArrayList<Times> getTimes() {
        return times == null ? new ArrayList<Times>() : times;
    }

    /**
     * Reads the Ignore-marked field directly rather than through a realm accessor, since Realm
     * does not store it.
     */
    public long getId() {
        return id;
    }

    public long getOld_alarm_id() {
        return old_alarm_id;
    }

    public String getVin_number() {
        return realmGet$vin_number() != null ? realmGet$vin_number() : "";
    }

    public long getMileage() {
        return realmGet$mileage();
    }

    public long getCalendarEventId() {
        return realmGet$calendarEventId();
    }

    public void setAlarm_id(long val) {
       realmSet$alarm_id(val);
    }


    public void setDate(String val) {
        realmSet$date(val);
    }

    public void setText(String val) {
        realmSet$text(val);
    }

    public void setTextSingle(String val) {
        realmSet$textSingle(val);
    }

    public void setTextCard(String val) {
        realmSet$textCard(val);
    }

    public void setMileage_notifications(String val) {
       realmSet$mileage_notifications(val);
    }

    public void setTime_notifications(String val) {
       realmSet$time_notifications(val);
    }

    public void setTimesString(String val) {
       realmSet$timesString(val);
    }

    public void setType(String val) {
        realmSet$type(val);
    }

    public void setVia_push(boolean val) {
        realmSet$via_push(val);
    }

    public void setVia_email(boolean val) {
        realmSet$via_email(val);
    }

    public void setEmail(String val) {
        realmSet$email(val);
    }

    public void setVia_sms(boolean val) {
        realmSet$via_sms(val);
    }

    /**
     * Assigns the field directly; the list is not persisted and is seen only by this in-memory
     * instance.
     */
    public void setTimes(ArrayList<Times> val) {
        times = val;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOld_alarm_id(long old_alarm_id) {
        this.old_alarm_id = old_alarm_id;
    }

    public void setVin_number(String val) {
        realmSet$vin_number(val);
    }

    public void setMileage(long val) {
        realmSet$mileage(val);
    }

    public void setCalendarEventId(long val) {
        realmSet$calendarEventId(val);
    }

    @Override
    public int hashCode() {
        // Mixes alarm_id and old_alarm_id with the 17/31 scheme, each cast to int so only the low
        // 32 bits count; for alarm_id 5 and old_alarm_id 0 the result is (31*17+5)*31+0 = 16492.
        int result = 17;

        result = 31 * result + (int) realmGet$alarm_id();
        result = 31 * result + (int) old_alarm_id;

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true at once; any non-Alarm, including null, fails the
        // instanceof test.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Alarm)) {
            return false;
        }
        Alarm alarm = (Alarm) obj;
        // Equal if the ids match or if either alarm's old_alarm_id equals the other's alarm_id;
        // for example, an alarm with id 25 and old_alarm_id 10 equals one with id 10.
        return alarm.realmGet$alarm_id() == this.realmGet$alarm_id() || alarm.realmGet$alarm_id() == this.old_alarm_id ||
        alarm.old_alarm_id == this.realmGet$alarm_id();
    }

    /**
     * Plain field accessors required by the Realm proxy interface; the public getters and setters
     * above go through them.
     */
    @Override
    public long realmGet$alarm_id() {
        return alarm_id;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$textSingle() {
        return textSingle;
    }

    @Override
    public String realmGet$textCard() {
        return textCard;
    }

    @Override
    public String realmGet$time_notifications() {
        return time_notifications;
    }

    @Override
    public String realmGet$mileage_notifications() {
        return mileage_notifications;
    }

    @Override
    public String realmGet$timesString() {
        return timesString;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public boolean realmGet$via_push() {
        return via_push;
    }

    @Override
    public boolean realmGet$via_email() {
        return via_email;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public boolean realmGet$via_sms() {
        return via_sms;
    }

    @Override
    public String realmGet$vin_number() {
        return vin_number;
    }

    @Override
    public long realmGet$mileage() {
        return mileage;
    }

    @Override
    public long realmGet$calendarEventId() {
        return calendarEventId;
    }

    @Override
    public void realmSet$alarm_id(long alarm_id) {
        this.alarm_id = alarm_id;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$textSingle(String textSingle) {
        this.textSingle = textSingle;
    }

    @Override
    public void realmSet$textCard(String textCard) {
        this.textCard = textCard;
    }

    @Override
    public void realmSet$time_notifications(String time_notifications) {
        this.time_notifications = time_notifications;
    }

    @Override
    public void realmSet$mileage_notifications(String mileage_notifications) {
        this.mileage_notifications = mileage_notifications;
    }

    @Override
    public void realmSet$timesString(String timesString) {
        this.timesString = timesString;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$via_push(boolean via_push) {
        this.via_push = via_push;
    }

    @Override
    public void realmSet$via_email(boolean via_email) {
        this.via_email = via_email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$via_sms(boolean via_sms) {
        this.via_sms = via_sms;
    }

    @Override
    public void realmSet$vin_number(String vin_number) {
        this.vin_number = vin_number;
    }

    @Override
    public void realmSet$mileage(long mileage) {
        this.mileage = mileage;
    }

    @Override
    public void realmSet$calendarEventId(long calendarEventId) {
        this.calendarEventId = calendarEventId;
    }
}
