/*
 * Converts the errors JSON object into a LinkedHashMap from field name to a list of messages, one
 * entry per key.
 */
package ru.jalvetix.mobile.data.retrofit.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads "errors" as field → messages, in the server's order. A field may carry one string or a
 * list of them.
 */
public class ErrorsDeserializer implements JsonDeserializer<Map<String, List<String>>> {

    @Override
    public Map<String, List<String>> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        // getAsJsonObject throws IllegalStateException when the value is not a JSON object.
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            List<String> messages = new ArrayList<>();
            if (entry.getValue().isJsonArray()) {
                for (JsonElement message : entry.getValue().getAsJsonArray()) {
                    // Each item goes through getAsString, so a number becomes its text and a null
                    // item throws.
                    messages.add(message.getAsString());
                }
            } else if (!entry.getValue().isJsonNull()) {
                messages.add(entry.getValue().getAsString());
            }
            // A null value keeps its key with an empty list: {"phone":["is invalid","is
            // taken"],"code":null} gives phone two messages and code none.
            errors.put(entry.getKey(), messages);
        }
        return errors;
    }
}
