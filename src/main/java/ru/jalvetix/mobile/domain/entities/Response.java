/*
 * Generic envelope for a JSON reply: a payload of type T, a map of error messages, an info string
 * and a success flag.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;
import java.util.Map;

import ru.jalvetix.mobile.data.retrofit.json.ErrorsDeserializer;

public class Response<T> {

    public T data;
    /**
     * Parsed by ErrorsDeserializer instead of Gson's default map handling, giving each key a list
     * of messages.
     */
    @JsonAdapter(ErrorsDeserializer.class)
    public Map<String, List<String>> errors;
    public String info;
    /**
     * A boxed Boolean, so it stays null when the reply has no success field, and unboxing it
     * directly would then throw.
     */
    public Boolean success;

    public T getData() {
        return data;
    }

    public Map<String, List<String>> getErrors() {
        return errors;
    }

    public String getInfo() {
        return info;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrors(Map<String, List<String>> errors) {
        this.errors = errors;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
