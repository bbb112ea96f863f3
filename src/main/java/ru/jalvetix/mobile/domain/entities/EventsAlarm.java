/*
 * Describes reminder event kinds as a text, a label, a type key and a prompt code, and offers
 * static lookups over a fixed catalogue. getEventsAlarm builds that catalogue afresh on each call.
 * getEventAlarmPosition searches it by type key, while getEventAlarm searches a list the caller
 * supplies.
 */
package ru.jalvetix.mobile.domain.entities;

import java.util.ArrayList;

import ru.jalvetix.mobile.presentation.main.AlarmParentFragment;

public class EventsAlarm {
    public String eventsText;
    public String events;
    public String eventsType;
    public int eventsPrompt;
    /**
     * This key is not among the catalogue entries, so getEventAlarmPosition maps it to the last
     * index.
     */
    public static String OTHER = "custom_alarm";

    public EventsAlarm(String eventsText, String events, String eventsType, int eventsPrompt) {
        this.eventsText = eventsText;
        this.events = events;
        this.eventsType = eventsType;
        this.eventsPrompt = eventsPrompt;
    }

    /**
     * Linear scan that returns the first entry whose type equals eventsType, or null when none
     * does or when eventsType is null.
     */
    public static EventsAlarm getEventAlarm(ArrayList<EventsAlarm> eventsAlarms, String eventsType) {
        for (int i = 0; i < eventsAlarms.size(); i++) {
            if (eventsAlarms.get(i).getEventsType().equals(eventsType)) {
                return eventsAlarms.get(i);
            }
        }
        return null;
    }

    /**
     * Unknown types fall back to size() - 1, the last entry: car_insurance_policy gives 0, while
     * casco_insurance_policy and any unmatched key give 1.
     */
    public static int getEventAlarmPosition(String eventsType) {
        ArrayList<EventsAlarm> eventsAlarms = getEventsAlarm();
        for (int i = 0; i < eventsAlarms.size(); i++) {
            if (eventsAlarms.get(i).getEventsType().equals(eventsType)) {
                return i;
            }
        }
        return eventsAlarms.size() - 1;
    }

    /**
     * The order here fixes the positions returned above, and a new list is built on each call, so
     * callers may modify it freely.
     */
    public static ArrayList<EventsAlarm> getEventsAlarm() {
        ArrayList<EventsAlarm> eventsAlarms = new ArrayList<EventsAlarm>();
        eventsAlarms.add(new EventsAlarm("Полис ОСАГО закончится через",
                "Полис автострахования ОСАГО",
                "car_insurance_policy", AlarmParentFragment.PROMPT_DIALOG_NONE));
        eventsAlarms.add(new EventsAlarm("Полис КАСКО закончится через",
                "Полис автострахования КАСКО",
                "casco_insurance_policy", AlarmParentFragment.PROMPT_DIALOG_NONE));

        return eventsAlarms;
    }

    public String getEvents() {
        return events;
    }

    public int getEventsPrompt() {
        return eventsPrompt;
    }

    public String getEventsText() {
        return eventsText;
    }

    public String getEventsType() {
        return eventsType;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public void setEventsPrompt(int eventsPrompt) {
        this.eventsPrompt = eventsPrompt;
    }

    public void setEventsText(String eventsText) {
        this.eventsText = eventsText;
    }

    public void setEventsType(String eventsType) {
        this.eventsType = eventsType;
    }
}
