/*
 * Access to the signed-in user's token, phone number, VK token, and the bonus menu type and card
 * level settings.
 */
package ru.jalvetix.mobile.mvp_models.operations;

public interface UserModelOperations {

    String getToken();

    void setMenuBonusType(String type);

    void setBonusCardLevel(String level);

    boolean isLogin();

    String getVkToken();

    void setVkToken(String vkToken);

    String getUserPhone();
}
