/*
 * Checks the services tab for several cities: which tiles show, how an unavailable tile looks and
 * what tapping each tile or menu item opens. Every intent the app starts is captured by an
 * activity monitor into `started`, so calls and browser links can be checked by action and data.
 * Request forms take their coordinates from a map point set by the "map" action, and the tests
 * check the confirmation or the server's error message. The car-hire test reads the last booking
 * request the local API server received, by reflection.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Instrumentation;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.presentation.auth.AuthorizationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30–J35, J39: the services tab and what its tiles and menu open. */
public class ServicesJobTest extends JobTest {

    /** What the app hands to other apps (dialer, browser). */
    private final List<Intent> started = new ArrayList<>();

    /**
     * Registers a monitor on each call. Returning null from onStartActivity lets the start go
     * ahead normally while recording its intent.
     */
    private void openServices(String city) throws Exception {
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                started.add(intent);
                return null;
            }
        });
        host.act("tap " + city);
        // Declines the question that follows the city choice, then opens the services tab.
        host.act("tap Нет");
        host.act("tap Сервисы");
    }

    private Intent lastStarted() {
        // The newest captured intent; with none captured this throws.
        return started.get(started.size() - 1);
    }

    /** The map (Play services' part, played by the start) stands at a point; the request form takes it. */
    private void requestFromMapPoint() throws Exception {
        // Puts the map's camera at 55.75, 37.61 and denies location. The form must then show
        // exactly those coordinates, to six decimals, taken from the map point.
        host.act("map 55.75 37.61");
        host.act("deny");
        host.act("tap Оставить заявку");
        assertTrue(host.screen().contains("[coordinates: 55.750000, 37.610000]"));
        host.act("type phone 9161234567");
    }

    /** J30 */
    @Test
    public void servicesTabShowsOnlyWhatTheCityOffers() throws Exception {
        openServices("Казань");
        String shown = host.screen();
        assertTrue(shown.contains("\"Эвакуатор\"") && shown.contains("\"Горячая линия ДТП\""));
        // In Kazan the tow truck and hotline tiles show, while car hire and the commissioner do
        // not.
        assertFalse(shown.contains("\"Прокат авто\"") || shown.contains("\"Аварийный комиссар\""));
    }

    @Test
    public void unavailableWashIsDimmedAndSaysSo() throws Exception {
        openServices("Курган");
        // In Kurgan the wash tile is drawn at half opacity; the delta of 0 demands exactly 0.5.
        assertEquals(0.5f, host.find("menu1_wash").getAlpha(), 0);
        host.act("tap Мойка");
        host.find("В вашем городе эти услуги пока недоступны");
    }

    /** J31 */
    @Test
    public void hotlineTileCallsTheCityHotline() throws Exception {
        openServices("Москва");
        host.act("tap Горячая линия ДТП");
        host.act("allow");
        // After the call permission is allowed, the tile starts a direct call to the city's
        // hotline number.
        assertEquals(Intent.ACTION_CALL, lastStarted().getAction());
        assertEquals("tel:+78005550101", lastStarted().getDataString());
    }

    /** J32 */
    @Test
    public void towTruckShowsCityPricesAndSendsTheRequest() throws Exception {
        openServices("Москва");
        host.act("tap Эвакуатор");
        host.act("tap Цены и услуги");
        host.act("tap Эвакуатор по городу");
        assertTrue(host.screen().contains("\"Легковой автомобиль\" \"3500\u00a0₽\""));
        host.act("back");
        host.act("tap Оставить заявку");
        // Without a map point the form reports that no coordinates are known.
        assertTrue(host.screen().contains("Координаты не определены"));
        host.act("back");
        requestFromMapPoint();
        host.act("type name Иван");
        host.act("tap Отправить");
        host.find("Координаты отправлены");
    }

    @Test
    public void requestWithoutNameShowsTheServersMessage() throws Exception {
        openServices("Москва");
        host.act("tap Эвакуатор");
        requestFromMapPoint();
        host.act("tap Отправить");
        // With no name entered, the error text shown comes from the server's answer.
        assertEquals("Укажите имя", message());
    }

    @Test
    public void mapCallButtonAsksForThePermissionThenCallsTheCity() throws Exception {
        openServices("Москва");
        host.act("tap Эвакуатор");
        host.act("tap Позвонить");
        host.act("allow");
        // the permission screen's result is not passed on to the map (BaseActivity forwards other codes): tap again
        host.act("tap Позвонить");
        assertEquals("tel:+78005550101", lastStarted().getDataString());
    }

    /** J33 */
    @Test
    public void commissionerShowsTheCityPriceAndSendsTheRequest() throws Exception {
        openServices("Москва");
        host.act("tap Аварийный комиссар");
        // The commissioner screen shows Moscow's call-out price.
        assertTrue(host.screen().contains("Стоимость выезда: 2500\u00a0₽"));
        requestFromMapPoint();
        host.act("type name Иван");
        host.act("tap Отправить");
        host.find("Координаты отправлены");
    }

    /**
     * Logs in (car hire needs an account), then goes through the services tab to the car hire
     * tile.
     */
    private void logIn() throws Exception {
        pickCity();
        logIn("9161234567");
        host.act("tap Подтвердить");
        host.act("tap Сервисы");
        host.act("tap Прокат авто");
    }

    /** J34 */
    @Test
    public void carHireRequestIsSentForTheChosenCar() throws Exception {
        logIn();
        host.act("tap Стандарт");
        host.act("tap Rio");
        // Tapping the chosen car reopens the choice, and E 200 in Premium replaces the Rio; the
        // request must carry only the later choice.
        host.act("tap selected_car");
        host.act("tap Премиум");
        host.act("tap E 200");
        assertTrue(host.screen().contains("\"Mercedes-Benz E 200\""));
        host.act("tap hire_start_block");
        host.act("tap mdtp_ok");
        host.act("tap hire_stop_block");
        host.act("tap mdtp_ok");
        host.act("type name Иван");
        host.act("tap Записаться");
        // The requests the API server's booking handler received, read by reflection. The last one
        // is this hire request.
        List<JsonObject> received = ReflectionHelpers.getField(ReflectionHelpers.getField(host.api, "booking"), "requests");
        JsonObject hire = received.get(received.size() - 1);
        // A one-element id list, for the one car chosen.
        assertEquals("[3]", hire.get("car_hire_ids").toString());
        assertEquals("Иван", hire.get("name").getAsString());
    }

    @Test
    public void hireCarAsksAGuestToLogIn() throws Exception {
        openServices("Москва");
        host.act("tap Прокат авто");
        host.act("tap Стандарт");
        host.act("tap Rio");
        // A guest choosing a car is sent to authorization instead.
        assertTrue(host.top() instanceof AuthorizationActivity);
    }

    /** J35 */
    @Test
    public void insuranceTileOpensTheInsurancePage() throws Exception {
        openServices("Москва");
        host.act("tap Страхование");
        // The insurance tile loads the city's insurance page into the shown WebView.
        assertEquals("http://carservice.example/insurance", shadowOf((WebView) host.find("webview")).getLastLoadedUrl());
    }

    /** J39 */
    @Test
    public void aboutShowsTheVersionLicencesAndDeveloperSite() throws Exception {
        openServices("Москва");
        host.act("menu menu_about");
        // The about screen shows the app's version name and build number.
        assertTrue(host.screen().contains("\"Версия 2.6.7(247)\""));
        host.act("tap Сайт разработчика");
        // The developer-site link leaves the app as an intent with that URL as its data.
        assertEquals("http://developer.example/", lastStarted().getDataString());
        host.act("tap Используемые библиотеки");
        assertTrue(host.screen().contains("\"Retrofit\""));
    }
}
