package ru.jalvetix.mobile.data.retrofit;

/**
 * USUAL: the JSON API; SERIALIZE_NULLS: the same API with null fields sent as null; NEWS: the RSS
 * feed, read as XML.
 */
public enum NetworkConfig {
    USUAL,
    SERIALIZE_NULLS,
    NEWS
}
