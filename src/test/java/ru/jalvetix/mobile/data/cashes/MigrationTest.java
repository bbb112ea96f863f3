/*
 * Checks that opening data written at schema version 0 migrates it. A version-0 Realm file in JSON
 * form is written as default.realm in the app's files directory, and a city id is put in the user
 * preferences. Storage is then set up the way RealmHelperTest does it, so the default
 * configuration carries FitApp.MIGRATION_VERSION and Migration. Reads through FitApp's RealmHelper
 * must then show the city record filled in, the preference cleared, the booking row given an
 * address, a phone and coordinates, and the car row kept.
 */
package ru.jalvetix.mobile.data.cashes;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.jalvetix.mobile.data.cashes.RealmHelperTest.await;

/** An install at schema version 0 (city kept in preferences) is migrated when the app opens its data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationTest {

    /**
     * Column spec for an integer primary key that is indexed and required. AlarmMileage reuses it
     * with STRING swapped in, which gives it a string key.
     */
    private static final String PK = "{\"type\":\"INTEGER\",\"primaryKey\":true,\"indexed\":true,\"required\":true}";

    /** The stand-in's file as the first app version left it: version 0, its classes and one booking. */
    private static final String VERSION_0 = "{\"version\":0,\"schema\":{\"classes\":{" + String.join(",",
            "\"Service\":{\"className\":\"Service\",\"columns\":{\"reservationId\":" + PK
                    + ",\"idAutoService\":{\"type\":\"STRING\"},\"nameService\":{\"type\":\"STRING\"}},"
                    + "\"rows\":[{\"reservationId\":7,\"idAutoService\":\"27\",\"nameService\":\"Шиномонтаж\"}]}",
            "\"Car\":{\"className\":\"Car\",\"columns\":{\"id\":" + PK + ",\"vin_number\":{\"type\":\"STRING\"}},"
                    + "\"rows\":[{\"id\":5,\"vin_number\":\"VIN5\"}]}",
            "\"AlarmMileage\":{\"className\":\"AlarmMileage\",\"columns\":{\"id\":" + PK.replace("INTEGER", "STRING") + "},\"rows\":[]}",
            "\"Alarm\":{\"className\":\"Alarm\",\"columns\":{\"alarm_id\":" + PK + "},\"rows\":[]}",
            table("Gift"), table("ServiceBook"), table("News"), table("CarsHire"), table("Friends"),
            table("Message"), table("NewsAndActions")) + "}}}";

    /**
     * Builds an empty class entry keyed by the same integer id, for tables that only need to exist
     * at version 0.
     */
    private static String table(String name) {
        return "\"" + name + "\":{\"className\":\"" + name + "\",\"columns\":{\"id\":" + PK + "},\"rows\":[]}";
    }

    @Test
    public void version0DataGetsCityAndServiceAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getFilesDir(), "default.realm").toPath(), VERSION_0.getBytes(StandardCharsets.UTF_8));
        // commit writes the preference synchronously, so the city id is stored before setUpStorage
        // runs and before the data is first read.
        app.getSharedPreferences(HawkHelper.API_USER_PREF, Context.MODE_PRIVATE).edit()
                .putString(HawkHelper.USER_CITY_ID, "moscow").commit();
        RealmHelperTest.setUpStorage();
        RealmHelper realmHelper = FitApp.getRealmHelper();

        City city = await(realmHelper.getCity()).get();
        assertEquals("moscow", city.getId());
        assertEquals("Москва", city.getName());
        assertEquals("0000000006", city.getPhone());
        assertEquals("(000) 000-00-06", city.getFormatted_phone());
        assertTrue(city.isBody_repair_is_available());
        // Null here means the city no longer sits in the old preference after the data is opened.
        assertNull(FitApp.getHawkHelper().getCityOld());

        Service service = realmHelper.serviceRepo.instantFirst(null, null).get();
        assertEquals("Примерная, 33", service.getAddress());
        assertEquals("0000000006", service.getPhone());
        // A delta of zero demands the exact float value.
        assertEquals(55.562164f, service.getLatitude(), 0f);
        // Car id 5 is the row written in the file, so rows outside the booking table survive the
        // migration.
        assertEquals(5, await(realmHelper.getCarByVin("VIN5")).get().getId());
    }
}
