/*
 * Stores SDK state in one private SharedPreferences file, each value under its own key; every
 * method reopens the file from the given context, and writes use apply, so they go to disk
 * asynchronously while reads right after already see them.
 */
package sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import bradetro.bradetro_service.BradetroService;

/**
 * The SDK's stored data: visitor token, application (site) id and the service endpoints from the
 * last authentication. Missing values read as "".
 */
public class DataKeeper {

    private static final String PREFS = "sdk.data";
    private static final String TOKEN = "token";
    private static final String APPLICATION_ID = "application_id";
    /**
     * Prefix of the endpoint keys; each service is stored under this prefix plus its enum constant
     * name.
     */
    private static final String ENDPOINT = "endpoint_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String restoreToken(Context context) {
        return prefs(context).getString(TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(TOKEN, token).apply();
    }

    public static String restoreApplicationId(Context context) {
        return prefs(context).getString(APPLICATION_ID, "");
    }

    public static void saveApplicationId(Context context, String applicationId) {
        prefs(context).edit().putString(APPLICATION_ID, applicationId).apply();
    }

    /**
     * Replaces all stored endpoints with the given ones.
     */
    public static void saveEndpoints(Context context, Map<BradetroService, String> endpoints) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Removes the key of every known service first, so a service missing from the new map
        // reads as "" afterwards instead of keeping its old address.
        for (BradetroService service : BradetroService.values()) {
            editor.remove(ENDPOINT + service.name());
        }
        // A null map therefore just clears all endpoints.
        if (endpoints != null) {
            for (Map.Entry<BradetroService, String> endpoint : endpoints.entrySet()) {
                editor.putString(ENDPOINT + endpoint.getKey().name(), endpoint.getValue());
            }
        }
        editor.apply();
    }

    public static String restoreEndpoint(Context context, BradetroService service) {
        return prefs(context).getString(ENDPOINT + service.name(), "");
    }

    public static void dropData(Context context) {
        // Clears every key in the file, token, application id and endpoints alike.
        prefs(context).edit().clear().apply();
    }
}
