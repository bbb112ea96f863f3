package ru.jalvetix.mobile.livetexchat.models;

/**
 * The error text of the step named by type.
 */
public class ErrorMessage1 extends BaseMessage {

    public String error;

    public ErrorMessage1(TYPE type, String error) {
        super(type);
        this.error = error;
    }
}
