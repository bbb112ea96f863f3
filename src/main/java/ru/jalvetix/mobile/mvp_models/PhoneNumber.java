/*
 * Holds one phone number in normalized form for the caller to read back; null is stored as is.
 */
package ru.jalvetix.mobile.mvp_models;

import ru.jalvetix.mobile.mvp_models.operations.PhoneNumberOperations;

public class PhoneNumber implements PhoneNumberOperations {

    public String mNumber;

    @Override
    public String getNumber() {
        return mNumber;
    }

    @Override
    public void setNumber(String number) {
        if (number != null) {
            // keep digits only, at most the last 10
            number = number.replaceAll("[^\\d]", "");
            if (number.length() > 10) {
                // E.g. "+7 (912) 345-67-89" becomes "79123456789", eleven digits, and is cut to
                // "9123456789".
                number = number.substring(number.length() - 10, number.length());
            }
        }
        mNumber = number;
    }
}
