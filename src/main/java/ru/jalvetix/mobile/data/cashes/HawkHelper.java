/*
 * Keeps user session data and app settings behind one shared, lazily created instance. Most values
 * go to Hawk key-value storage, while the version name, the boxes-info flag and the city entries
 * sit in a private SharedPreferences file named by API_USER_PREF. Getters supply a default when a
 * key is absent, so callers get null, false, 0, "0" or -1 instead of an error. removeAll wipes
 * both stores at once. Hawk has to be initialised before any Hawk-backed method runs, and
 * FitApp.getContext must return a usable context for the SharedPreferences methods.
 */
package ru.jalvetix.mobile.data.cashes;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.hawk.Hawk;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.helpers.DateTimeHelper;

public class HawkHelper {

    /**
     * Set on the first getInstance call. The class has no instance fields, so every instance reads
     * and writes the same two stores.
     */
    public static HawkHelper instance;

    public static final String USER_TOKEN = "user_token";
    public static final String VERSION_NAME = "version_number";
    public static final String MENU_BONUS_TYPE = "menuBonusType";
    public static final String USER_CITY = "user_city";
    public static final String USER_CITY_ID = "user_city_id";
    public static final String REQUEST_CODE_REGISTRATION_TIMESTAMP = "code_registration";
    /**
     * Name of the SharedPreferences file that getSharedPreferences opens. setCityOld and
     * getCityOld open the same file by its literal name, so both must change together.
     */
    public static final String API_USER_PREF = "FitApiUserPreferences";
    public static final String BOXES_FRAGMENT_NEED_SHOW_INFO = "boxes_fragment_need_show_info";

    public static final String USER_AUTH = "UserAuth"; //boolean
    public static final String USER_CODE = "UserCode"; //boolean
    public static final String USER_NAME = "UserName"; //String
    public static final String USER_EMAIL = "UserEmail"; //String
    public static final String USER_PHONE = "UserPhone"; //String
    public static final String USER_BIRTH_DATE = "UserBirthDate"; //String
    public static final String VK_TOKEN = "VKToken";
    public static final String USER_PHOTO = "UserPhoto";
    public static final String USER_ACTIVE_VIN = "UserActiveVin";
    public static final String PREF_DEVICE_TOKEN = "DeviceToken";
    public static final String PREF_DEVICE_TOKEN_SENT = "DeviceTokenSent";

    public static final String USER_SHOW_CARS_AFTER_UNREG_SERVICE = "ShowCars"; //boolean
    public static final String NUMBER_OF_APP_LAUNCHES = "NUMBER_OF_APP_LAUNCHES"; //Integer


    public static final String DISTANCE = "distance";
    public static final String BONUS_CARD_LEVEL = "bonusCardLevel";

    public static HawkHelper getInstance(){

        // Locking on the class object makes the null check and the creation one step, so two
        // threads calling at once cannot build separate objects.
        synchronized (HawkHelper.class){
            if (instance == null) instance = new HawkHelper();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences(){
        return FitApp.getContext().getSharedPreferences(API_USER_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Clears both stores, so every stored key is gone afterwards, including the version name and
     * the boxes-info flag.
     */
    public void removeAll(){
        Hawk.deleteAll();
        getSharedPreferences().edit().clear().apply();
    }

    public void setVersionName(String token){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(VERSION_NAME, token);
        editor.apply();
    }

    public void setNeedShowBoxesInfo(boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(BOXES_FRAGMENT_NEED_SHOW_INFO, value);
        editor.apply();
    }

    public boolean isNeedShowBoxesInfo() {
        // Defaults to true, so the info shows until setNeedShowBoxesInfo(false) is called.
        return getSharedPreferences().getBoolean(BOXES_FRAGMENT_NEED_SHOW_INFO, true);
    }

    /**
     * Stores nothing. It only removes both city keys, after which getCityOld returns null.
     */
    public void setCityOld(){
        SharedPreferences.Editor editor = FitApp.getContext()
                .getSharedPreferences("FitApiUserPreferences", Context.MODE_PRIVATE).edit();
        editor.remove(USER_CITY_ID);
        editor.remove(USER_CITY);
        editor.apply();
    }

    public String getCityOld(){
        return FitApp.getContext()
                .getSharedPreferences("FitApiUserPreferences", Context.MODE_PRIVATE)
                .getString(USER_CITY_ID, null);
    }

    public void setDistance(String value){
        Hawk.put(DISTANCE, value);
    }

    public void setBonusCardLevel(String value){
        Hawk.put(BONUS_CARD_LEVEL, value);
    }

    public void setToken(String token){
        Hawk.put(USER_TOKEN, token);
    }

    public void setMenuBonusType(String value) {
        Hawk.put(MENU_BONUS_TYPE, value);
    }

    /**
     * clearAuth subtracts this value from the current time in milliseconds, so the value passed
     * here must be in epoch milliseconds too.
     */
    public void setTimeCode(long time){
        Hawk.put(REQUEST_CODE_REGISTRATION_TIMESTAMP, time);
    }

    public void setUserName(String value) {
        Hawk.put(USER_NAME, value);
    }

    public void setUserPhone(String value) {
        Hawk.put(USER_PHONE, value);
    }

    public void setUserBirthDateFromServer(String value) {
        Hawk.put(USER_BIRTH_DATE, value);
    }

    // Stored as yyyy-MM-dd, returned as dd/MM/yyyy
    public String getUserBirthDate() {
        String birthday = Hawk.get(USER_BIRTH_DATE, null);
        if (birthday != null && !birthday.equals("")) {
            // Example: "1990-05-17" splits into three parts and returns "17/05/1990". A value like
            // "1990/05/17" gives one part and returns null, as do null and "".
            String[] date = birthday.split("-");
            if (date.length == 3) {
                return date[2] + "/" + date[1] + "/" + date[0];
            }
        }
        return null;
    }

    public void setUserPhoto(String value) {
        Hawk.put(USER_PHOTO, value);
    }

    public void setUserAuth(Boolean value){
        Hawk.put(USER_AUTH, value);
    }

    public void setUserCode(Boolean value){
        Hawk.put(USER_CODE, value);
    }

    public void setUserActiveVin(String value) { Hawk.put(USER_ACTIVE_VIN, value); }

    public void setVkToken(String value){ Hawk.put(VK_TOKEN, value); }

    public void setDeviceToken(String value) {
        Hawk.put(PREF_DEVICE_TOKEN, value);
    }

    public void setDeviceTokenSend(boolean value) {
        Hawk.put(PREF_DEVICE_TOKEN_SENT, value);
    }

    public String getDeviceToken() {
        return Hawk.get(PREF_DEVICE_TOKEN, null);
    }

    public boolean isDeviceTokenSent() {
        // Both conditions must hold. If the sent flag is true but no device token is stored, this
        // returns false.
        return (boolean)Hawk.get(PREF_DEVICE_TOKEN_SENT,false) && Hawk.get(PREF_DEVICE_TOKEN, null) != null;
    }

    public String getToken(){
        return Hawk.get(USER_TOKEN, null);
    }

    public String getDistance(){
        // Returns the string "0", not null, when no distance was ever stored.
        return Hawk.get(DISTANCE, "0");
    }

    public String getBonusCardLevel(){
        return Hawk.get(BONUS_CARD_LEVEL, null);
    }

    public String getVersionName(){
        SharedPreferences sharedPref = getSharedPreferences();
        return sharedPref.getString(VERSION_NAME,  null);
    }

    public String getMenuBonusType() { return Hawk.get(MENU_BONUS_TYPE, null); }

    public long getTimeCode(){
        // The default -1 means no code was requested. clearAuth relies on it to treat a missing
        // timestamp as an inactive code.
        return Hawk.get(REQUEST_CODE_REGISTRATION_TIMESTAMP, -1L);
    }

    public String getUserName() {
        return Hawk.get(USER_NAME, null);
    }

    public String getUserEmail() {
        return Hawk.get(USER_EMAIL, null);
    }

    public String getUserPhone() {
        return Hawk.get(USER_PHONE, null);
    }

    public String getUserPhoto() {
        return Hawk.get(USER_PHOTO, null);
    }

    public Boolean getUserAuth(){
        return Hawk.get(USER_AUTH, false);
    }

    public Boolean getUserCode(){
        return Hawk.get(USER_CODE, false);
    }

    public String getUserActiveVin(){
        return Hawk.get(USER_ACTIVE_VIN, null);
    }

    public String getVkToken(){ return Hawk.get(VK_TOKEN, null); }

    /**
     * Same result as getUserAuth, so it is false until setUserAuth(true) is stored.
     */
    public Boolean isLogin() {
        return getUserAuth();
    }

    // A requested code stays active for two minutes after it was requested
    public void clearAuth(boolean isDelayExpired){
        long now = DateTimeHelper.getNow().getTimeInMillis();
        long timeCode = getTimeCode();
        // Example: now = 1,000,000 and timeCode = 950,000 give a difference of 50,000, below
        // 120,000, so the code is active. With no stored timestamp, timeCode is -1 and the code
        // counts as inactive.
        boolean isCodeActive = (now - timeCode) < 120000L && timeCode > -1L;
        // Data is cleared only when no code is active and the caller reports that its delay has
        // expired. Otherwise nothing changes.
        if (!isCodeActive && isDelayExpired) {
            clearAuthData();
        }
    }

    /**
     * Removes only the phone and the code timestamp. The token, the auth flag and the other
     * profile keys stay.
     */
    private void clearAuthData(){
        Hawk.delete(USER_PHONE);
        Hawk.delete(REQUEST_CODE_REGISTRATION_TIMESTAMP);
    }

    public void setNeedsShowCarsAfterUnregeService(boolean needs){
        Hawk.put(USER_SHOW_CARS_AFTER_UNREG_SERVICE, needs);
    }

    public boolean needsShowCarsAfterUnregService(){
        return Hawk.get(USER_SHOW_CARS_AFTER_UNREG_SERVICE, false);
    }

    public void setNumberOfAppLaunches(Integer value){
        Hawk.put(NUMBER_OF_APP_LAUNCHES, value);
    }

    public Integer getNumberOfAppLaunches(){
        // Defaults to 0. The setter stores whatever it is given, so counting launches is up to the
        // caller.
        return Hawk.get(NUMBER_OF_APP_LAUNCHES, 0);
    }
}
