/*
 * Tests the profile screen: editing name, birth date and photo, logging out, and opening the
 * system notification settings. Each test drives the UI through the host harness and then checks
 * local state in the Hawk and Realm helpers. It also asks the server directly, through the app's
 * Retrofit service, using the current or the old token. PHONE comes from the login tests, so the
 * same seed customer is used.
 */
package ru.jalvetix.mobile.presentation.main;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.util.CommonUtils;
import retrofit2.HttpException;
import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.domain.entities.UserWithCars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.jalvetix.mobile.presentation.auth.LoginJobTest.PHONE;

public class ProfileJobTest extends JobTest {

    /** Logged in with the customer's cars, on the profile screen. */
    private void openProfile() throws Exception {
        pickCity();
        logIn(PHONE);
        host.act("tap confirm");
        host.act("tap user_full_info");
    }

    /**
     * The app's service for the USUAL network config, called directly to see what the server
     * holds.
     */
    private RetrofitService api() {
        return RetrofitManager.getAppropriate(NetworkConfig.USUAL);
    }

    /**
     * Fetches the customer by phone with the given token, passes the call through
     * applyApiConversion, and blocks for the UserWithCars.
     */
    private UserWithCars onServer(String token) {
        return CommonUtils.applyApiConversion(api().carsByPhone(token, PHONE)).blockingGet();
    }

    /** J6: a new name, birth date and gallery photo (cropped, uploaded) are saved to the server and shown again. */
    @Test
    public void editedProfileIsSavedAndShownAgain() throws Exception {
        openProfile();
        // Editable fields appear as [id: text], plain texts in quotes. The birth date is shown as
        // dd/MM/yyyy, while the server value is checked as 1990-05-17.
        assertTrue(host.screen().contains("[auth_name: Иван Петров] \"+7(916)123-45-67\" [birth_date: 15/06/1988]"));
        host.act("type auth_name Пётр Иванов");
        host.act("tap birth_date");
        // The picker takes an ISO date; mdtp_ok confirms it.
        host.act("date 1990-05-17");
        host.act("tap mdtp_ok");
        host.act("tap edit_photo");
        host.act("allow");
        File picture = new File(host.top().getCacheDir(), "picked.png");
        host.act("shot " + picture);
        host.act("tap Выбрать из галереи");
        host.act("pick " + picture);
        host.act("tap save");
        assertTrue(host.find("remove_photo").isShown());
        // The edits are sent with the toolbar's menu_save; the screen then shows the new name with
        // the phone.
        host.act("menu menu_save");
        assertTrue(host.screen().contains("\"Пётр Иванов\" \"+7(916)123-45-67\""));

        UserWithCars saved = onServer(FitApp.getHawkHelper().getToken());
        assertEquals("Пётр Иванов", saved.getName());
        assertEquals("1990-05-17", saved.getBirthday());
        // The photo URL kept in Hawk must equal the server's medium image, so the upload's result
        // was stored locally.
        assertEquals(saved.getImage().getMedium(), FitApp.getHawkHelper().getUserPhoto());
        host.act("tap user_full_info");
        assertTrue(host.screen().contains("[auth_name: Пётр Иванов] \"+7(916)123-45-67\" [birth_date: 17/05/1990]"));
        assertTrue(host.find("remove_photo").isShown());
    }

    /** J8: logout ends the server session, clears the local data and gets a new anonymous token for the city. */
    @Test
    public void logoutClearsLocalDataAndGetsANewAnonymousToken() throws Exception {
        openProfile();
        // Kept so the checks below can show it was replaced locally and refused by the server.
        String token = FitApp.getHawkHelper().getToken();
        host.act("tap logout_field");
        assertTrue(host.screen().contains("\"Мой профиль\" \"Москва\" \"Войдите, чтобы увидеть свои записи\" \"Войти\""));
        HawkHelper hawk = FitApp.getHawkHelper();
        assertFalse(hawk.isLogin());
        assertEquals(null, hawk.getUserPhone());
        assertNotNull(hawk.getToken());
        assertNotEquals(token, hawk.getToken());
        assertTrue(FitApp.getRealmHelper().getCars().blockingGet().isEmpty());
        assertEquals("Москва", FitApp.getRealmHelper().getActiveCity().blockingGet().get().getName());
        // The old token now gets HTTP 401, so the session ended on the server too, not only on the
        // device.
        assertEquals(401, assertThrows(HttpException.class, () -> api().carsByPhone(token, PHONE).blockingGet()).code());
    }

    /** J9: the notification settings link opens the system's settings page of this app. */
    @Test
    public void notificationSettingsOpenTheAppsSystemPage() throws Exception {
        pickCity();
        host.act("tap user_full_info");
        // Clicks the found view and reads the launched intent from the application shadow with
        // peekNextStartedActivity.
        host.find("notification_setting").performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:ru.jalvetix.mobile", settings.getDataString());
    }
}
