package ru.jalvetix.mobile.livetexchat;

public class Const {

    /**
     * Public static fields that are not final, so other code can reassign them at runtime.
     */
    public static String URL_TEST = "http://authentication-service.bradetro.omnitest:80/";
    /**
     * An intent with this action makes BradetroChatActivity start the SDK itself instead of adding
     * the chat straight away.
     */
    public static String PUSH_ONLINE_ACTION = "nit.bradetro.livetexsdktestapp.PUSH_ONLINE_ACTION";

    public static class CODE {
        /**
         * Request code used when choosing a file to attach.
         */
        public static final int FILE_SELECT = 10;
    }
}
