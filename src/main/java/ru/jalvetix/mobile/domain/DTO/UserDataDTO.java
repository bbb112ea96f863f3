/*
 * Plain holder for the user's name, phone and VIN; the name getter falls back to a localized
 * string resource when no name is set.
 */
package ru.jalvetix.mobile.domain.DTO;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;

public class UserDataDTO {
    public String name;
    public String phone;
    public String vinNumber;

    public String getName() {
        // Null and empty names both get the resource string from the app-wide context.
        if (name == null || name.isEmpty()) {
            return FitApp.getContext().getString(R.string.mobile_user);
        }
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }
}
