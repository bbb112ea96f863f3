package ru.jalvetix.mobile.presentation.auth;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CreateCar;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.User;
import ru.jalvetix.mobile.domain.entities.UserWithCars;
import ru.jalvetix.mobile.presentation.cardata.SelectedUserCarsActivity;
import ru.jalvetix.mobile.presentation.main.BaseActivity;
import ru.jalvetix.mobile.start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginJobTest extends JobTest {

    /** A customer of the seed data, with two cars. */
    public static final String PHONE = "9161234567";
    static final String LADA = "XTAGFL110LY000001";

    /** From the first start to the car choice after login: city, sign in, phone, SMS code. */
    private void logIn(Start host, String phone) throws Exception {
        pickCity();
        logIn(phone);
    }

    private List<String> storedVins() {
        List<String> vins = new ArrayList<>();
        for (Car car : FitApp.getRealmHelper().getCars().blockingGet()) {
            vins.add(car.getVin_number());
        }
        return vins;
    }

    /** J3: the code the server sent logs the phone in; the user's cars are offered next. */
    @Test
    public void smsCodeLogsInAndOffersTheCustomersCars() throws Exception {
        logIn(host, PHONE);
        assertTrue(host.top() instanceof SelectedUserCarsActivity);
        assertTrue(host.screen().contains("\"Lada Vesta, 2019\" \"Kia Sportage, 2018\""));
        assertTrue(FitApp.getHawkHelper().isLogin());
        assertEquals(PHONE, FitApp.getHawkHelper().getUserPhone());
    }

    /** J3: an empty phone and a wrong code are refused with the app's and the server's message. */
    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        pickCity();
        host.act("tap Войти");
        assertTrue(host.screen().startsWith("[auth_phone: +7 (___) ___-__-__]"));
        host.act("tap checkbox_container");
        host.act("tap confirm");
        assertEquals("Заполните поле", message());
        host.act("back");
        host.act("type auth_phone " + PHONE);
        host.act("tap confirm");
        String code = host.api.smsCode(PHONE);
        host.act("type auth_code " + (code.equals("0000") ? "1111" : "0000"));
        host.act("tap confirm");
        assertEquals("Неверный код из СМС", message());
        host.act("back");
        assertTrue(host.top() instanceof AuthorizationActivity);
        assertTrue(host.find("code_timer").isShown());
        assertFalse(FitApp.getHawkHelper().isLogin());
    }

    /** J3: within the code's two minutes, sign-in opened again goes on at the code step. */
    @Test
    public void reopenedWithinTheCodeWindowAsksForTheCode() throws Exception {
        pickCity();
        host.act("tap Войти");
        host.act("type auth_phone " + PHONE);
        host.act("tap checkbox_container");
        host.act("tap confirm");
        host.act("back");
        host.act("tap Войти");
        assertTrue(host.screen().contains("[auth_phone: +7 (916) 123-45-67] [auth_code: ] \"Запросить код повторно можно через 01:5"));
        host.act("type auth_code " + host.api.smsCode(PHONE));
        host.act("tap confirm");
        assertTrue(host.top() instanceof SelectedUserCarsActivity);
    }

    /** J4: the chosen cars are stored with the server's data; the unchosen one is dropped there. */
    @Test
    public void chosenCarsAreImportedAndTheOthersDropped() throws Exception {
        logIn(host, PHONE);
        host.act("tap checked#2");
        host.act("tap confirm");
        assertTrue(host.top() instanceof BaseActivity);
        assertEquals(List.of(LADA), storedVins());
        HawkHelper hawk = FitApp.getHawkHelper();
        assertEquals(LADA, hawk.getUserActiveVin());
        assertTrue(host.screen().contains("\"Иван Петров\" \"+7(916)123-45-67\" \"Москва\""));
        RetrofitService api = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        UserWithCars onServer = CommonUtils.applyApiConversion(api.carsByPhone(hawk.getToken(), PHONE)).blockingGet();
        assertEquals("1988-06-15", onServer.getBirthday());
        for (Car car : onServer.getCars()) {
            assertEquals(car.getVin_number().equals(LADA), car.isActive());
        }
    }

    /** J4: with no car chosen the server's message is shown; skipping to the garage stores none and opens the profile. */
    @Test
    public void noCarChosenIsRefusedAndSkippingOpensTheProfile() throws Exception {
        logIn(host, PHONE);
        host.act("tap checked#1");
        host.act("tap checked#2");
        host.act("tap confirm");
        assertEquals("Добавьте автомобиль", message());
        assertTrue(host.top() instanceof SelectedUserCarsActivity);
        host.act("back");
        host.act("tap next_garage");
        assertTrue(host.screen().contains("[auth_name: Иван Петров] \"+7(916)123-45-67\""));
        assertTrue(storedVins().isEmpty());
    }

    /** J4: a new customer has no cars to choose: the main screen comes at once, logged in. */
    @Test
    public void newCustomerWithoutCarsGoesStraightToTheMainScreen() throws Exception {
        logIn(host, "9030000001");
        assertTrue(host.top() instanceof BaseActivity);
        assertTrue(host.screen().contains("\"+7(903)000-00-01\""));
        assertTrue(storedVins().isEmpty());
    }

    /** J5: at the next start, a car the customer dropped on another device leaves this one too. */
    @Test
    public void carSyncAtStartDropsCarsNoLongerActive() throws Exception {
        logIn(host, PHONE);
        host.act("tap confirm");
        assertEquals(2, storedVins().size());
        RetrofitService api = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        String other = CommonUtils.applyApiConversion(api.sms(new DataContent(User.builder().withLogin(PHONE).create())))
                .blockingGet().getAuth_token();
        CommonUtils.applyApiConversion(api.sessions(new DataContent(User.builder().withLogin(PHONE)
                .withPassword(host.api.smsCode(PHONE)).create(), other))).blockingGet();
        ArrayList<Car> lada = new ArrayList<>(FitApp.getRealmHelper().getCars().blockingGet());
        lada.removeIf(car -> !car.getVin_number().equals(LADA));
        CommonUtils.applyApiConversion(api.cars(new CreateCar(other, null, lada, true))).blockingGet();

        host.act("back");
        host.act("tap Да");
        RuntimeEnvironment.getApplication().startActivity(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ru.jalvetix.mobile").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.idle(5);
        assertTrue(host.top() instanceof BaseActivity);
        assertEquals(List.of(LADA), storedVins());
    }
}
