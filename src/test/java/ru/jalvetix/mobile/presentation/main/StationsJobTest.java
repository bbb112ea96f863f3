/*
 * Checks the city's service stations: the list, a station's card and its call, booking and route
 * actions. openStations grants location first, records every intent the app starts, and opens the
 * contacts screen from the services tab. Route tests depend on which map apps the package manager
 * can resolve. The last test stops the API server after one visit to show that stations stored on
 * the first load still appear.
 */
package ru.jalvetix.mobile.presentation.main;

import android.Manifest;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36: the stations of the city, a station's card and its actions. */
public class StationsJobTest extends JobTest {

    private final List<Intent> started = new ArrayList<>();

    /** Location was allowed before (the list asks for it on every visit otherwise). */
    private void openStations() throws Exception {
        // Granted before the screen opens, so the list does not stop to ask for location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Records each started intent; returning null lets the start go through as usual.
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                started.add(intent);
                return null;
            }
        });
        pickCity();
        host.act("tap Сервисы");
        host.act("tap Контакты");
    }

    private Intent lastStarted() {
        return started.get(started.size() - 1);
    }

    @Test
    public void cityStationsOpenACardThatCallsAndBooks() throws Exception {
        openStations();
        String list = host.screen();
        assertTrue(list.contains("\"Автосервис на Профсоюзной\"") && list.contains("\"Автосервис на Дмитровском\""));
        // Only the picked city's stations are listed.
        assertFalse(list.contains("Кремлёвской"));
        host.act("tap Автосервис на Дмитровском");
        assertTrue(host.screen().contains("\"Пн–Сб 8:00–20:00\""));
        host.act("tap phone_view");
        host.act("allow");
        assertEquals(Intent.ACTION_CALL, lastStarted().getAction());
        // The card's phone starts a direct call to the station's number once the permission is
        // allowed.
        assertEquals("tel:+74955550112", lastStarted().getDataString());
        host.act("tap Записаться");
        // "Записаться" opens the booking form.
        assertTrue(((BaseActivity) host.top()).getCurrentFragment() instanceof ReservationFragment);
    }

    @Test
    public void routeGoesToAnInstalledMapAppElseSaysItCannot() throws Exception {
        // Removes the navigator app's route activity, so choosing it has nothing to resolve and
        // the app reports that the route failed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()) // Yandex.Navigator uninstalled from the start's device
                .removeActivity(new ComponentName("ru.yandex.yandexnavi", "ru.yandex.yandexnavi.RouteActivity"));
        openStations();
        host.act("tap Автосервис на Дмитровском");
        host.act("tap address_view");
        host.act("tap Яндекс.Навигатор");
        host.find("Не удалось построить маршрут");
        host.act("back");
        host.act("tap address_view");
        host.act("tap Яндекс.Карты");
        // The maps app's intent is addressed to its package and carries the station's latitude as
        // "lat_to", checked to four decimals.
        assertEquals("ru.yandex.yandexmaps", lastStarted().getPackage());
        assertEquals(55.8826, lastStarted().getDoubleExtra("lat_to", 0), 1e-4);
    }

    @Test
    public void withTheServerDownTheStoredStationsAreShown() throws Exception {
        openStations();
        // Stops the API server after the list was loaded once, so the second visit can only show
        // what was stored then.
        host.act("back");
        host.api.stop();
        host.act("tap Контакты");
        assertTrue(host.screen().contains("\"Автосервис на Дмитровском\""));
    }
}
