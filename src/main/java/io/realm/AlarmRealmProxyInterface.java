/*
 * Declares Realm accessors for a stored alarm: sixteen fields, each with a realmGet$ getter and a
 * realmSet$ setter of matching type, and the setters follow the getters' order.
 */
package io.realm;

public interface AlarmRealmProxyInterface {
    public long realmGet$alarm_id();
    public String realmGet$date();
    public String realmGet$text();
    public String realmGet$textSingle();
    public String realmGet$textCard();
    /**
     * Both notification settings are held as Strings, not numbers or lists, so any parsing happens
     * outside these accessors.
     */
    public String realmGet$time_notifications();
    public String realmGet$mileage_notifications();
    public String realmGet$timesString();
    public String realmGet$type();
    /**
     * Three boolean channel flags, via_push, via_email and via_sms, sit beside the plain email
     * String.
     */
    public boolean realmGet$via_push();
    public boolean realmGet$via_email();
    public String realmGet$email();
    public boolean realmGet$via_sms();
    public String realmGet$vin_number();
    public long realmGet$mileage();
    /**
     * calendarEventId is a long of its own, kept apart from the long alarm_id.
     */
    public long realmGet$calendarEventId();
    public void realmSet$alarm_id(long alarm_id);
    public void realmSet$date(String date);
    public void realmSet$text(String text);
    public void realmSet$textSingle(String textSingle);
    public void realmSet$textCard(String textCard);
    public void realmSet$time_notifications(String time_notifications);
    public void realmSet$mileage_notifications(String mileage_notifications);
    public void realmSet$timesString(String timesString);
    public void realmSet$type(String type);
    public void realmSet$via_push(boolean via_push);
    public void realmSet$via_email(boolean via_email);
    public void realmSet$email(String email);
    public void realmSet$via_sms(boolean via_sms);
    public void realmSet$vin_number(String vin_number);
    public void realmSet$mileage(long mileage);
    public void realmSet$calendarEventId(long calendarEventId);
}
