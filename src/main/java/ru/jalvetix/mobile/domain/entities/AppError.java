package ru.jalvetix.mobile.domain.entities;

/**
 * An error ready to show: the message, an optional description and the data the server sent with
 * it, if any.
 */
public class AppError<T> {

    public String message;
    public String description;
    public T data;

    public AppError(String message, String description, T data) {
        this.message = message;
        this.description = description;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public T getData() {
        return data;
    }
}
