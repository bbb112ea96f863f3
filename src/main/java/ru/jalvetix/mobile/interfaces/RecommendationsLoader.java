/*
 * Lets a host start loading recommendations, read the status code and the loaded list, and receive
 * status changes with an Intent.
 */
package ru.jalvetix.mobile.interfaces;

import android.content.Intent;

import java.util.List;

import ru.jalvetix.mobile.domain.entities.Recommendation;

public interface RecommendationsLoader {

    /**
     * This is the same key string as AlarmsLoader.STATUS.
     */
    String STATUS = "alarm.loader.status";

    int STATUS_ON_LOAD = 0;
    int STATUS_LOAD_FAIL = 1;
    int STATUS_LOAD_SUCCESS = 2;
    int STATUS_UNAUTHORIZED = 3;

    int REQUEST_CODE = 5001;

    int loadRecommendations();
    int recommendationsStatus();
    List<Recommendation> getRecommendationList();
    void onRecommendationsLoadingStatusChange(int status, Intent data);
}
