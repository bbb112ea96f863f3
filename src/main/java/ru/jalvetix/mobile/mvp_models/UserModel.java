/*
 * Exposes the stored session data (token, phone, login flag, VK token and bonus display settings)
 * by passing each call straight to the HawkHelper taken from FitApp. The class keeps no data of
 * its own beyond that helper reference.
 */
package ru.jalvetix.mobile.mvp_models;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.mvp_models.operations.UserModelOperations;

public class UserModel implements UserModelOperations {
    public HawkHelper hawkHelper = FitApp.getHawkHelper();

    @Override
    public String getToken() {
        return hawkHelper.getToken();
    }

    @Override
    public String getUserPhone() {
        return hawkHelper.getUserPhone();
    }

    @Override
    public boolean isLogin() {
        return hawkHelper.isLogin();
    }

    @Override
    public String getVkToken() {
        return hawkHelper.getVkToken();
    }

    @Override
    public void setVkToken(String token) {
        hawkHelper.setVkToken(token);
    }

    @Override
    public void setBonusCardLevel(String bonusCardLevel) {
        hawkHelper.setBonusCardLevel(bonusCardLevel);
    }

    @Override
    public void setMenuBonusType(String menuBonusType) {
        hawkHelper.setMenuBonusType(menuBonusType);
    }
}
