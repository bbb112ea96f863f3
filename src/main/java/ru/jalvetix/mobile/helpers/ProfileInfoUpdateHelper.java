/*
 * Copies a user's name, bonus menu type, birthday and photo from server entities into HawkHelper
 * storage and saves the client token with BradetroUtils. Both entity overloads ignore null input
 * and pass their fields to the five-argument update, which does the writing.
 */
package ru.jalvetix.mobile.helpers;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.domain.entities.CreateCar;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.domain.entities.UserWithCars;
import ru.jalvetix.mobile.livetexchat.utils.BradetroUtils;

public class ProfileInfoUpdateHelper {

    public static HawkHelper hawkHelper = FitApp.getHawkHelper();

    public static void update(UserWithCars userWithCars) {
        if (userWithCars != null) {
            update(userWithCars.getName(),
                    userWithCars.getMenu_bonus_type(),
                    userWithCars.getBirthday(),
                    userWithCars.getImage(),
                    userWithCars.getBradetro_client_id());
        }
    }

    public static void update(CreateCar.Owner owner) {
        if (owner != null) {
            update(owner.getName(),
                    owner.getMenu_bonus_type(),
                    owner.getBirthday(),
                    owner.getImage(),
                    owner.getBradetro_client_id());
        }
    }

    public static void update(String name, String menuBonusType, String birthday, Images image, String bradetroToken) {
        hawkHelper.setUserName(name);
        hawkHelper.setMenuBonusType(menuBonusType);
        hawkHelper.setUserBirthDateFromServer(birthday);
        // The photo is cleared when there is no image or when its medium URL is the literal text
        // "null"; for example, a medium of "null" stores null.
        if (image != null && !image.getMedium().equals("null")) {
            hawkHelper.setUserPhoto(image.getMedium());
        }else {
            hawkHelper.setUserPhoto(null);
        }
        BradetroUtils.saveBradetroToken(bradetroToken);
    }
}
