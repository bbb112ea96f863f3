package ru.jalvetix.mobile.livetexchat.models;

import java.io.Serializable;

/**
 * An event with an optional text (data) and an optional payload (serializable).
 */
public class EventMessage extends BaseMessage {

    public String data;
    public Serializable serializable;

    public EventMessage(TYPE type) {
        super(type);
    }

    public EventMessage(TYPE type, String data) {
        super(type);
        this.data = data;
    }

    public void putSerializable(Serializable serializable) {
        this.serializable = serializable;
    }
}
