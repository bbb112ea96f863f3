/*
 * Exercises RealmHelper's storage rules under Robolectric. Every test rebuilds storage with
 * setUpStorage, which repeats the storage steps of FitApp.onCreate by hand because the configured
 * Application is a plain one. Each test then calls RealmHelper methods that return Singles and
 * unwraps them with await. setUpStorage and await are package-level so MigrationTest can reuse
 * them. The tests cover the active city, car upserts, mileage alarms per VIN and unread message
 * counts.
 */
package ru.jalvetix.mobile.data.cashes;

import android.app.Application;
import android.os.Looper;

import com.google.common.base.Optional;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The storage rules the jobs rest on, through RealmHelper as FitApp sets it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmHelperTest {

    private RealmHelper realmHelper;

    @Before
    public void setUp() {
        setUpStorage();
        realmHelper = FitApp.getRealmHelper();
    }

    /** The storage part of FitApp.onCreate. */
    static void setUpStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // FitApp's static fields are filled here directly, because with a plain Application in the
        // config FitApp.onCreate never runs to set them.
        FitApp.context = app;
        Realm.init(app);
        // An older file, such as MigrationTest's version-0 data, is upgraded to
        // FitApp.MIGRATION_VERSION through Migration when opened.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(FitApp.MIGRATION_VERSION).migration(new Migration()).build());
        FitApp.realmHelper = RealmHelper.getInstance();
        FitApp.hawkHelper = HawkHelper.getInstance();
    }

    /** Waits for the Single, running main-thread steps meanwhile. */
    static <T> T await(SingleSource<T> source) {
        TestObserver<T> observer = Single.wrap(source).test();
        // Polls in 10 ms slices and idles the main looper between them, so work the Single posts
        // to the main thread gets to run. There is no overall limit, so a Single that never
        // terminates keeps this looping.
        while (!observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertNoErrors();
        // assertNoErrors fails the test on an error signal; otherwise the one value the Single
        // emitted is returned.
        return observer.values().get(0);
    }

    @Test
    public void activeCityIsSavedAndRefreshedFromLoadedCities() {
        // The second save replaces the first: only tomsk is active, and the count checked below is
        // 1.
        await(realmHelper.saveActiveCity(city("omsk", "(000) 000-00-09")));
        await(realmHelper.saveActiveCity(city("tomsk", "(000) 000-00-10")));
        assertEquals("tomsk", await(realmHelper.getActiveCity()).get().getId());

        // afterLoadingCities refreshes the active city from the loaded entry with the same id.
        // Tomsk's phone goes from (000) 000-00-10 to (000) 000-00-99, and omsk's entry does not
        // matter because omsk is no longer active.
        assertTrue(await(realmHelper.afterLoadingCities(new ArrayList<>(Arrays.asList(
                city("omsk", "1"), city("tomsk", "(000) 000-00-99"))))));
        City active = await(realmHelper.getCity()).get();
        assertEquals("tomsk", active.getId());
        assertEquals("(000) 000-00-99", active.getPhone());
        assertEquals(1L, (long) await(realmHelper.activeCityRepo.count(null)));
    }

    @Test
    public void carsAreUpsertedByIdAndFlaggedForReminders() {
        // writeCars upserts by id: car 1's mileage goes from 100 to 150 without adding a row, and
        // getVins still lists VIN1 then VIN2.
        await(realmHelper.writeCars(Arrays.asList(car(1, "VIN1", 100), car(2, "VIN2", 200))));
        await(realmHelper.writeCars(Collections.singletonList(car(1, "VIN1", 150))));
        assertEquals(Arrays.asList("VIN1", "VIN2"), await(realmHelper.getVins()));
        assertEquals(150, await(realmHelper.getCarByVin("VIN1")).get().getMileage());

        // updateCar sets the reminder-loading flag on the named VIN only.
        assertTrue(await(realmHelper.updateCar("VIN2")));
        assertTrue(await(realmHelper.getCarByVin("VIN2")).get().isLoadingRemind());
        assertFalse(await(realmHelper.getCarByVin("VIN1")).get().isLoadingRemind());

        // deleteCar takes the car id, not the VIN.
        await(realmHelper.deleteCar(2));
        assertEquals(Collections.singletonList("VIN1"), await(realmHelper.getVins()));
    }

    @Test
    public void mileageAlarmsAreReplacedPerVinKeepingHiddenOnes() {
        // The first replacement stores alarms 1 and 2 for VIN A and alarm 3 for VIN B. Alarm 1 is
        // then hidden, found by its id through a freshly built object.
        await(realmHelper.replaceMileageAlarms(Arrays.asList(mileage("1", "A", 1000), mileage("2", "A", 2000),
                mileage("3", "B", 3000)), Arrays.asList("A", "B")));
        await(realmHelper.setMileageAlarmVisibility(mileage("1", "A", 1000), false));

        // Replacing only A's list drops alarm 2, renews alarm 1 to 1500 while keeping it hidden,
        // and leaves B's alarm 3 alone, so two rows remain.
        await(realmHelper.replaceMileageAlarms(Collections.singletonList(mileage("1", "A", 1500)), Collections.singletonList("A")));

        List<AlarmMileage> stored = realmHelper.alarmMileageRepo.instantFetch(null, null).get();
        assertEquals(2, stored.size());
        AlarmMileage renewed = await(realmHelper.getMileageAlarmById("1")).get();
        assertEquals(1500, renewed.getMileage());
        assertFalse(renewed.isVisible());
        // A is left with only its hidden alarm, and this lookup comes back empty.
        assertTrue(await(realmHelper.getAlarmMileage("A")).get().isEmpty());
        assertEquals("3", await(realmHelper.getAlarmMileage("B")).get().get(0).getId());
    }

    @Test
    public void unreadMessagesAreCountedUntilRead() {
        // Writing message 2 a second time still leaves three unread, so writes go by id and add no
        // duplicate.
        for (long id = 1; id <= 3; id++) await(realmHelper.writeMessage(message(id)));
        await(realmHelper.writeMessage(message(2)));
        assertEquals(3L, (long) await(realmHelper.getCountNotReadMessages()));

        // editMessage marks message 2 read, which its state flag then shows.
        await(realmHelper.editMessage(2));
        assertEquals(2L, (long) await(realmHelper.getCountNotReadMessages()));
        Optional<Message> read = await(realmHelper.getMessagesById(2));
        assertTrue(read.get().isState());
    }

    /**
     * These builders set only the fields the assertions read, on new objects not yet written to
     * storage.
     */
    private static City city(String id, String phone) {
        City city = new City();
        city.setId(id);
        city.setPhone(phone);
        return city;
    }

    private static Car car(long id, String vin, long mileage) {
        Car car = new Car();
        car.setId(id);
        car.setVin_number(vin);
        car.setMileage(mileage);
        return car;
    }

    private static AlarmMileage mileage(String id, String vin, long mileage) {
        AlarmMileage alarm = new AlarmMileage();
        alarm.setId(id);
        alarm.setVin_number(vin);
        alarm.setMileage(mileage);
        return alarm;
    }

    private static Message message(long id) {
        Message message = new Message();
        message.setId(id);
        return message;
    }
}
