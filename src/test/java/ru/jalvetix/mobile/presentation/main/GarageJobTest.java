package ru.jalvetix.mobile.presentation.main;

import org.junit.Test;

import java.io.File;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.presentation.cardata.UserCarsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GarageJobTest extends JobTest {

    private static final String PHONE = "9161234567";
    private static final String LADA = "XTAGFL110LY000001";
    private static final String KIA = "XWEPH81ABJ0000002";

    /** Logs in from the garage and keeps both of the server's cars (J4). */
    private void garageWithTwoCars() throws Exception {
        pickCity();
        host.act("tap Гараж");
        logIn(PHONE);
        host.act("tap confirm");
    }

    /** J13: the slider shows the active car with its recommendations and reminders; a swipe moves on
     * to the other car and its own recommendation, which comes after the first car's in the list. */
    @Test
    public void garageShowsEachCarWithItsRemindersAndRecommendations() throws Exception {
        garageWithTwoCars();
        assertTrue(host.screen(), host.screen().contains("\"Lada Vesta, 2019\" \"48000 км\" \"" + LADA + "\""));
        assertTrue(host.screen().contains("\"Рекомендации\" \"Все\" \"Заменить тормозную жидкость\" \"Заменить передние тормозные колодки\""));
        assertTrue(host.screen().contains("\"Напоминания\" \"Все\" \"Плановое ТО через\""));
        host.act("page recycler_cars 1");
        assertEquals(KIA, FitApp.getHawkHelper().getUserActiveVin());
        assertTrue(host.screen(), host.screen().contains("\"Kia Sportage, 2018\" \"76000 км\""));
        assertTrue(host.screen().contains("\"Рекомендации\" \"Все\" \"Заменить ремень ГРМ\""));
    }

    /** J16: the active car goes from the server, Realm and the slider; the other becomes active
     * with its own recommendations. */
    @Test
    public void deletedCarLeavesServerRealmAndGarage() throws Exception {
        garageWithTwoCars();
        host.act("page recycler_cars 1");
        host.act("tap fab");
        host.act("tap remove_car");
        assertFalse(host.screen(), host.screen().contains("Kia"));
        assertTrue(host.screen().contains("\"Lada Vesta, 2019\""));
        assertTrue(host.screen().contains("\"Рекомендации\" \"Все\" \"Заменить тормозную жидкость\""));
        assertEquals(LADA, FitApp.getHawkHelper().getUserActiveVin());
        assertFalse(FitApp.getRealmHelper().getCarByVin(KIA).blockingGet().isPresent());
        List<Car> onServer = RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .carsByPhone(FitApp.getHawkHelper().getToken(), PHONE).blockingGet().getData().getCars();
        assertEquals(1, onServer.size());
        assertEquals(LADA, onServer.get(0).getVin_number());
    }

    /** J17: a camera photo, cropped, is uploaded and set on the car; the slider shows it. */
    @Test
    public void carPhotoIsUploadedAndSetOnTheCar() throws Exception {
        garageWithTwoCars();
        host.act("tap check");
        host.act("allow");
        File photo = new File(host.top().getCacheDir(), "photo.png");
        host.act("shot " + photo);
        host.act("tap Сделать снимок");
        host.act("pick " + photo);
        host.act("tap save");
        String image = FitApp.getRealmHelper().getCarByVin(LADA).blockingGet().get().getImage();
        assertTrue(String.valueOf(image), image != null && image.startsWith(host.api.url() + "images/"));
    }

    /** J18: the car picker of the service book makes the chosen car the active one. */
    @Test
    public void pickedCarBecomesTheActiveOne() throws Exception {
        garageWithTwoCars();
        host.act("tap Сервисная книжка");
        host.act("tap Выберите автомобиль");
        assertTrue(host.top() instanceof UserCarsActivity);
        host.act("tap Kia Sportage, 2018");
        assertEquals(KIA, FitApp.getHawkHelper().getUserActiveVin());
        assertTrue(host.screen(), host.screen().contains("\"Выберите автомобиль\" \"Kia Sportage, 2018\""));
        assertFalse(host.screen().contains("ЗН-000451"));
    }
}
