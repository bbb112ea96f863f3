/*
 * Builds Retrofit services lazily and returns the cached one on later calls; the config picks
 * Simple XML for NEWS and Gson otherwise, and every service adapts calls to RxJava 2 Singles.
 */
package ru.jalvetix.mobile.data.retrofit;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import ru.jalvetix.mobile.BuildConfig;

/**
 * One service per config and base URL. The JVM property jalvetix.api.url overrides BuildConfig.URL.
 */
public class RetrofitManager {

    private static final String DEFAULT_API_KEY = "android-2.6.7";
    /**
     * Keyed by the config name followed by the URL; touched only inside the synchronized
     * getAppropriate, which keeps this HashMap consistent across threads.
     */
    private static final Map<String, RetrofitService> services = new HashMap<>();

    public static synchronized RetrofitService getAppropriate(NetworkConfig config) {
        // Read on each call, so changing the property later builds a new service while older ones
        // stay cached.
        String url = System.getProperty("jalvetix.api.url", BuildConfig.URL);
        RetrofitService service = services.get(config + url);
        if (service == null) {
            GsonBuilder gson = new GsonBuilder();
            if (config == NetworkConfig.SERIALIZE_NULLS) {
                gson.serializeNulls();
            }
            // Retrofit rejects a base URL whose path lacks a trailing slash; the relative api
            // paths resolve against it.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(config == NetworkConfig.NEWS
                            ? SimpleXmlConverterFactory.create() : GsonConverterFactory.create(gson.create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
            services.put(config + url, service);
        }
        return service;
    }

    public static String getDefaultApiKey() {
        return DEFAULT_API_KEY;
    }
}
