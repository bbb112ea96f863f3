/*
 * Shared Intent extra keys, each string equal to its constant's name, so senders and receivers use
 * the same keys.
 */
package ru.jalvetix.mobile.utils;

// * Extra codes for sending or receiving the data
public interface ExtraCodes {
    String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    String EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION";
    String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    String EXTRA_LAST_NAME = "EXTRA_LAST_NAME";
    String EXTRA_FIRST_NAME = "EXTRA_FIRST_NAME";
    String EXTRA_MIDDLE_NAME = "EXTRA_MIDDLE_NAME";
    String EXTRA_SHOW_CONTACTS = "EXTRA_SHOW_CONTACTS";

}
