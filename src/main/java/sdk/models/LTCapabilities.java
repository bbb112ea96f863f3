/*
 * Gives each capability its wire number for Thrift through getValue.
 */
package sdk.models;

import org.apache.thrift.TEnum;

/**
 * Visitor capabilities, numbered as bradetro.capabilities.Capabilities. findByValue gives null for
 * an unknown number.
 */
public enum LTCapabilities implements TEnum {
    CHAT(1),
    FILES_RECEIVE(2),
    QUEUE(3),
    OFFLINE(4),
    FILES_SEND(5);

    public final int value;

    private LTCapabilities(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Linear scan over the five constants; for example 3 gives QUEUE while 0 or 6 give null, so
     * callers must check the result.
     */
    public static LTCapabilities findByValue(int value) {
        for (LTCapabilities capability : values()) {
            if (capability.value == value) {
                return capability;
            }
        }
        return null;
    }
}
