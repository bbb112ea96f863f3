package ru.jalvetix.mobile.livetexchat.utils;

import com.google.common.eventbus.EventBus;

/**
 * The chat's event bus. Events are delivered on the posting thread to the @Subscribe methods of
 * the registered objects.
 */
public class BusProvider {

    private static final EventBus BUS = new EventBus();

    public static EventBus getInstance() {
        return BUS;
    }

    public static void register(Object object) {
        BUS.register(object);
    }

    public static void unregister(Object object) {
        BUS.unregister(object);
    }
}
