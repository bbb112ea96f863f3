package ru.jalvetix.mobile.livetexchat.utils;

import ru.jalvetix.mobile.FitApp;

public class BradetroUtils {

    /**
     * Stores the chat token the app backend keeps for the user (the client id the chat sent it),
     * so the next chat start goes on with the same visitor.
     */
    public static void saveBradetroToken(String token) {
        sdk.data.DataKeeper.saveToken(FitApp.getContext(), token);
    }
}
