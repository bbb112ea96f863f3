/*
 * A Throwable that carries a map from keys to lists of strings plus an untyped payload, both
 * stored exactly as given and returned unchanged.
 */
package ru.jalvetix.mobile.domain.entities;

import java.util.List;
import java.util.Map;

public class ApiAppError extends Throwable {

    public Map<String, List<String>> errors;
    public Object data;

    public ApiAppError(Map<String, List<String>> errors, Object data) {
        this.errors = errors;
        this.data = data;
    }

    public Map<String, List<String>> getErrors() {
        return errors;
    }

    public Object getData() {
        return data;
    }
}
