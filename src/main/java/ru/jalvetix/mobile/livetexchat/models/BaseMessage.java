package ru.jalvetix.mobile.livetexchat.models;

/**
 * An event the chat posts on the BusProvider bus.
 */
public class BaseMessage {

    public enum TYPE {
        INIT,
        RECEIVE_FILE,
        RECEIVE_QUEUE_MSG,
        TYPING_MESSAGE,
        CLOSE,
        UPDATE_STATE
    }

    public TYPE type;

    public BaseMessage(TYPE type) {
        this.type = type;
    }
}
