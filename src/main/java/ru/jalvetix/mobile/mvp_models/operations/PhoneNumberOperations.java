/*
 * Holds a phone number behind a plain getter and setter.
 */
package ru.jalvetix.mobile.mvp_models.operations;

public interface PhoneNumberOperations {

    String getNumber();

    void setNumber(String number);
}
