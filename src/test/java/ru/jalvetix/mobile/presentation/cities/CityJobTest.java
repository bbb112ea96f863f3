package ru.jalvetix.mobile.presentation.cities;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;

import app.util.CommonUtils;
import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.presentation.main.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CityJobTest extends JobTest {

    private String activeCity() {
        return FitApp.getRealmHelper().getActiveCity().blockingGet().get().getName();
    }

    /** The hotline the server gives for the city of the stored session. */
    private String hotline() {
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .getServicesByCity(FitApp.getHawkHelper().getToken())).blockingGet().getHotlineNumber();
    }

    /** J1: on first start the picker lists the server's cities; a search narrows them; the pick opens the main screen. */
    @Test
    public void pickedCityOpensTheMainScreenUnderItsName() throws Exception {
        assertTrue(host.top() instanceof CitiesActivity);
        assertTrue(host.screen().contains("\"Россия\" \"Екатеринбург\" \"Казань\" \"Курган\" \"Москва\" \"Казахстан\""));
        ((SearchView) ((Toolbar) host.find("toolbar")).getMenu().findItem(R.id.search).getActionView()).setQuery("каз", false);
        host.idle(1);
        assertEquals("\"Выбор города\" \"Россия\" \"Казань\" ", host.screen());
        host.act("tap Казань");
        assertTrue(host.top() instanceof BaseActivity);
        assertTrue(host.screen().contains("\"Казань\""));
        assertEquals("Казань", activeCity());
    }

    /** J1: with location refused the picker asks to choose the city from the list. */
    @Test
    public void refusedLocationAsksToPickTheCityFromTheList() throws Exception {
        ((CitiesActivity) host.top()).onConnected(null); // as Play services (not on this host) would report
        host.idle(1);
        assertTrue(host.screen().contains("Разрешите доступ к местоположению"));
        host.act("deny");
        assertTrue(host.top() instanceof CitiesActivity);
        assertEquals("Не удалось определить ваш город. Выберите его из списка",
                ((TextView) host.find("not_found_text")).getText().toString());
    }

    /** J2: the first pick gets an anonymous token, which the server serves the city's services for. */
    @Test
    public void firstPickGetsAnAnonymousTokenForTheCity() throws Exception {
        host.act("tap Москва");
        HawkHelper hawk = FitApp.getHawkHelper();
        assertNotNull(hawk.getToken());
        assertTrue(hawk.isDeviceTokenSent());
        assertFalse(hawk.isLogin());
        assertNotNull(hotline());
    }

    /** J1, J2: when the server can't be reached the pick shows the app's error and nothing is stored. */
    @Test
    public void pickWithoutServerShowsTheErrorAndStoresNothing() throws Exception {
        host.api.stop();
        host.act("tap Москва");
        assertTrue(host.top() instanceof CitiesActivity);
        assertTrue(host.find("Непредвиденная ошибка").isShown());
        assertFalse(FitApp.getRealmHelper().getActiveCity().blockingGet().isPresent());
        assertEquals(null, FitApp.getHawkHelper().getToken());
    }

    /** J7: the city changed from Contacts moves the session there and shows that city's stations. */
    @Test
    public void cityChangedFromContactsIsKeptAndShown() throws Exception {
        pickCity();
        String token = FitApp.getHawkHelper().getToken();
        String moscow = hotline();
        host.act("tap Сервисы");
        host.act("tap Контакты");
        assertTrue(host.screen().contains("\"Москва\" \"Автосервис на Профсоюзной\""));
        host.act("tap toolbar_title");
        assertTrue(host.top() instanceof CitiesActivity);
        host.act("tap Казань");
        assertTrue(host.top() instanceof BaseActivity);
        assertTrue(host.screen().contains("\"Казань\" \"Автосервис на Кремлёвской\""));
        assertEquals("Казань", activeCity());
        assertEquals(token, FitApp.getHawkHelper().getToken());
        assertNotEquals(moscow, hotline());
    }
}
