/*
 * Request codes grouped in blocks of a thousand per feature; PHOTO_HELPER equals
 * PhotoHelper.SELECTED_LOADING_PHOTO.
 */
package ru.jalvetix.mobile.helpers;

public class RequestCode {
    public static final int PICK_CONTACT = 0;
    public static final int ALARMS_LOADER = 1001;
    public static final int RESERVATION_LOADER = 2001;
    public static final int TOOLBAR_TITLE = 3001;
    public static final int PHOTO_HELPER = 4001;
    public static final int RECOMMENDATION_LOADER = 5001;
    public static final int USER_CARS_ACTIVITY = 6001;
    public static final int BONUS_PERSONAL_INFO_FRAGMENT = 7001;
    public static final int NEW_NAVIGATION = 8001;
}
