package ru.jalvetix.mobile.presentation.cardata;

import org.junit.Test;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.presentation.main.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarJobTest extends JobTest {

    private static final String NEW_VIN = "JTMRFREV10D000003";

    /** Logs in from the garage; a phone the server knows brings its cars along (J4). */
    private void logInFromGarage(String phone) throws Exception {
        pickCity();
        host.act("tap Гараж");
        super.logIn(phone);
    }

    private Car stored(String vin) {
        return FitApp.getRealmHelper().getCarByVin(vin).blockingGet().orNull();
    }

    /** J14: an unknown VIN, mark, model (its body comes along), year and mileage: saved and shown. */
    @Test
    public void addedCarIsSavedOnTheServerAndShownInTheGarage() throws Exception {
        logInFromGarage("9990001122");
        host.act("tap fab");
        host.act("type vin_number_enter " + NEW_VIN);
        host.act("tap confirm");
        host.find("Автомобиль с таким VIN не найден ");
        host.act("back");
        host.act("tap auth_marka");
        host.act("type alwaysSearch Toy");
        host.act("tap Toyota");
        host.act("tap auth_model");
        host.act("tap RAV4");
        assertTrue(host.screen().contains("\"Кроссовер\""));
        host.act("type year 2020");
        host.act("type auth_distance 15000");
        host.act("tap confirm");
        assertTrue(host.top() instanceof BaseActivity);
        assertTrue(host.screen(), host.screen().contains("\"Toyota RAV4, 2020\" \"15000 км\" \"" + NEW_VIN + "\""));
        assertEquals(NEW_VIN, FitApp.getHawkHelper().getUserActiveVin());
        assertTrue(stored(NEW_VIN).getId() > 0);
    }

    /** J14: a VIN the server knows fills the form from its record. */
    @Test
    public void knownVinFillsTheFormFromTheServer() throws Exception {
        logInFromGarage("9990001122");
        host.act("tap fab");
        host.act("type vin_number_enter XTAGFL110LY000001");
        host.act("tap confirm");
        assertTrue(host.screen(), host.screen().contains("[vin_number: XTAGFL110LY000001] \"Lada\" \"Vesta\" \"Легковой\" [year: 2019]"));
    }

    /** J14 rules: model needs a mark, the VIN is required, a VIN the server refuses shows its message. */
    @Test
    public void formRulesShowTheirMessages() throws Exception {
        logInFromGarage("9990001122");
        host.act("tap fab");
        host.act("tap confirm");
        host.act("tap auth_model");
        host.find("Выберите марку и модель автомобиля");
        host.act("back");
        host.act("tap confirm");
        host.find("Введите VIN-номер автомобиля");
        host.act("back");
        host.act("type vin_number 123");
        host.act("tap confirm");
        host.find("VIN должен состоять из 17 латинских букв и цифр ");
        assertTrue(host.top() instanceof CarDataActivityWithSettingCurrent);
    }

    /** J14: a car left out at login is offered by the server and comes back with its data. */
    @Test
    public void inactiveCarIsOfferedAndAddedAgain() throws Exception {
        logInFromGarage("9161234567");
        host.act("tap checked#2");
        host.act("tap confirm");
        host.act("tap fab");
        host.act("tap add_car");
        host.act("tap Kia Sportage, 2018");
        assertTrue(host.screen(), host.screen().contains("[vin_number: XWEPH81ABJ0000002] \"Kia\" \"Sportage\""));
        host.act("tap confirm");
        assertTrue(host.screen(), host.screen().contains("\"Kia Sportage, 2018\" \"76000 км\""));
    }

    /** J15: a new mileage asks for confirmation, then is saved on the server and shown. */
    @Test
    public void editedMileageIsConfirmedAndSaved() throws Exception {
        logInFromGarage("9161234567");
        host.act("tap confirm");
        host.act("tap fab");
        host.act("tap edit_car");
        assertTrue(host.top() instanceof CarDataActivity);
        host.act("type auth_distance 50000");
        host.act("tap confirm");
        host.act("tap Да");
        assertTrue(host.screen(), host.screen().contains("\"Lada Vesta, 2019\" \"50000 км\""));
        assertEquals(50000, stored("XTAGFL110LY000001").getCalculated_mileage());
    }
}
