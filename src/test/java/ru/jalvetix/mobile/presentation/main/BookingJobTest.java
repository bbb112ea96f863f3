package ru.jalvetix.mobile.presentation.main;

import android.content.Intent;
import android.provider.CalendarContract;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.domain.entities.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27–J29: booking a service, booking without an account, the price list. */
public class BookingJobTest extends JobTest {

    private static final String OIL = "Замена моторного масла";

    /** Does the action once the view it needs is shown (answers from the server come in their own time). */
    private void act(String action) throws Exception {
        String[] w = action.split(" ", 3);
        see(w[0].equals("tap") ? action.substring(4) : w[1]);
        host.act(action);
    }

    private void logIn() throws Exception {
        pickCity();
        logIn("9161234567");
        act("tap Подтвердить");
    }

    /** Opens the booking from the main screen; the location the screen asks for is refused. */
    private void openBooking() throws Exception {
        act("tap Записаться");
        host.act("deny");
    }

    private void chooseOilChange() throws Exception {
        act("tap Добавить услугу");
        act("tap Техобслуживание");
        act("tap Жидкости и фильтры");
        act("tap " + OIL);
        act("tap Выбрать");
        act("tap Продолжить");
    }

    /** Services chosen: the first station, tomorrow at its third slot (10:00). */
    private void stationAndTomorrow() throws Exception {
        act("tap Продолжить");
        pickTomorrow();
        act("row times_grig 2");
    }

    private void enrol() throws Exception {
        scrollToEnd();
        act("tap btn_enroll");
        act("tap Записаться");
    }

    /** Taps tomorrow in the booking calendar, turning to the next month first when it is there. */
    private void pickTomorrow() throws Exception {
        see("calendar");
        MaterialCalendarView calendar = (MaterialCalendarView) host.find("calendar");
        if (tomorrow().get(Calendar.DAY_OF_MONTH) == 1) {
            calendar.goToNext();
            host.idle(1);
        }
        host.act("tap " + tomorrow().get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return day;
    }

    /** The user scrolls the booking form to its last row. */
    private void scrollToEnd() throws Exception {
        host.act("scroll recycler_fragment_reservation_new");
    }

    /** A guest adds a car the server knows by VIN, chooses the oil change for tomorrow and enrols. */
    private void bookAsGuest() throws Exception {
        pickCity();
        openBooking();
        act("tap Добавить автомобиль");
        act("type vin_number_enter XTAGFL110LY000001");
        act("tap confirm");
        act("tap Сохранить");
        chooseOilChange();
        stationAndTomorrow();
        enrol();
    }

    private String bookedMessage() {
        return "Вы записаны на " + new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(tomorrow().getTime())
                + " в 10:00, Автосервис на Профсоюзной, ул. Профсоюзная, 56";
    }

    /** J27: the booking is kept on the server (my reservations show it), in Realm and in the calendar. */
    @Test
    public void bookingIsKeptOnTheServerShownUnderMyReservationsAndPutInTheCalendar() throws Exception {
        logIn();
        openBooking();
        chooseOilChange();
        stationAndTomorrow();
        enrol();
        host.act("allow");
        assertTrue(see(bookedMessage()));
        assertTrue(host.top() instanceof BaseActivity);
        assertTrue(host.screen(), host.screen().contains("\"" + OIL + "\" \"" + tomorrow().get(Calendar.DAY_OF_MONTH)));
        List<Service> kept = FitApp.getRealmHelper().serviceRepo.fetch(null, null).blockingGet().get();
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).reservationId > 0);
        ShadowContentResolver calendar = shadowOf(host.top().getContentResolver());
        ShadowContentResolver.InsertStatement event = calendar.getInsertStatements().stream()
                .filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI)).findFirst().get();
        assertEquals("Жидкости и фильтры", event.getContentValues().getAsString(CalendarContract.Events.DESCRIPTION));
        assertTrue(kept.get(0).calendarId > 0);
    }

    /** J27 rule: a booking the server can't be reached for shows the code's message and keeps the form. */
    @Test
    public void bookingTheServerCannotTakeShowsTheMessageAndKeepsTheForm() throws Exception {
        logIn();
        openBooking();
        chooseOilChange();
        stationAndTomorrow();
        host.api.stop();
        enrol();
        assertTrue(see("Непредвиденная ошибка"));
        assertTrue(((BaseActivity) host.top()).getCurrentFragment() instanceof ReservationFragment);
    }

    /** J27 rule: a service picked in the search opened from the categories, search closed, back returns to the categories. */
    @Test
    public void backAfterSearchFromTheCategoriesReturnsToThem() throws Exception {
        logIn();
        openBooking();
        act("tap Добавить услугу");
        host.act("tap search");
        act("tap " + OIL);
        host.act("back");
        host.act("back");
        assertTrue(((BaseActivity) host.top()).getCurrentFragment() instanceof ServiceChooseFragment);
        assertTrue(host.screen(), host.screen().contains("\"Выбор категории\""));
    }

    /** J27 body repair: the only repair station, the damage described and a photo from the gallery go with the booking. */
    @Test
    public void repairByPhotoSendsTheDescriptionAndThePhoto() throws Exception {
        logIn();
        act("tap Сервисы");
        act("tap Кузовной ремонт");
        host.act("deny");
        act("tap Добавить услугу");
        act("tap Оценка стоимости ремонта по фото");
        act("type text_service Царапина на заднем бампере");
        act("tap Сохранить");
        scrollToEnd();
        act("tap gallery");
        host.act("allow");
        Intent gallery = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picture = new File(host.top().getCacheDir(), "bumper.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        host.act("pick " + picture);
        ReservationFragment booking = (ReservationFragment) ((BaseActivity) host.top()).getCurrentFragment();
        assertTrue(booking.presenter.getPhotosDTO().getImageIds().get(0) > 0);
        enrol();
        host.act("allow");
        assertTrue(see("Заявка принята, Автосервис на Профсоюзной, ул. Профсоюзная, 56. Мы свяжемся с вами, чтобы согласовать время"));
        host.act("back");
        act("tap Главная");
        assertTrue(host.screen(), host.screen().contains("\"Оценка ремонта по фото\""));
    }

    /** J28: without an account the booking asks for a name and phone, checks the phone by SMS and books under it. */
    @Test
    public void bookingWithoutAccountChecksThePhoneBySmsAndBooksUnderIt() throws Exception {
        bookAsGuest();
        act("type name Пётр");
        act("type phone 9035550101");
        act("tap auth_confirm");
        act("tap reservations");
        act("type entry_service_code " + host.api.smsCode("9035550101"));
        act("tap Подтвердить");
        host.act("allow");
        assertTrue(see(bookedMessage()));
        assertTrue(host.screen(), host.screen().contains("\"Пётр\" \"+7(903)555-01-01\""));
        assertTrue(host.screen().contains("\"" + OIL + "\""));
        HawkHelper hawk = FitApp.getHawkHelper();
        assertTrue(hawk.isLogin());
        assertTrue(hawk.needsShowCarsAfterUnregService());
    }

    /** J28 rules: the button waits for a name and consent, ten digits are needed, a wrong code is refused. */
    @Test
    public void unregisteredBookingNeedsNameConsentPhoneAndTheRightCode() throws Exception {
        bookAsGuest();
        act("type name Пётр");
        assertFalse(host.find("reservations").isEnabled());
        act("tap auth_confirm");
        assertTrue(host.find("reservations").isEnabled());
        act("type phone 903555010");
        act("tap reservations");
        assertTrue(see("Введите корректный номер телефона"));
        host.act("back");
        act("type phone 9035550101");
        act("tap reservations");
        act("type entry_service_code " + ("0000".equals(host.api.smsCode("9035550101")) ? "1111" : "0000"));
        act("tap Подтвердить");
        assertTrue(see("Неверный код из СМС "));
        assertTrue(((BaseActivity) host.top()).getCurrentFragment() instanceof ReservationUnregFragmentConfirm);
        assertFalse(FitApp.getHawkHelper().isLogin());
    }

    /** J29: the price list for my car, and the service picked there booked. */
    @Test
    public void priceListForMyCarBooksThePickedService() throws Exception {
        logIn();
        act("tap Сервисы");
        act("tap Цены и услуги");
        assertTrue(host.screen(), host.screen().contains("\"Lada Vesta, 2019\" \"Техобслуживание\""));
        act("tap Техобслуживание");
        act("tap Жидкости и фильтры");
        assertTrue(host.screen(), host.screen().contains("\"" + OIL + "\" \"1200\u00a0₽\""));
        act("tap " + OIL);
        host.act("deny");
        act("tap Продолжить");
        stationAndTomorrow();
        enrol();
        host.act("allow");
        assertTrue(see(bookedMessage()));
        host.act("back");
        act("tap Главная");
        assertTrue(host.screen(), host.screen().contains("\"" + OIL + "\""));
    }

    /** J29 rule: with no car the prices follow the body type the user picks. */
    @Test
    public void priceListWithoutCarFollowsThePickedBodyType() throws Exception {
        pickCity();
        act("tap Сервисы");
        act("tap Цены и услуги");
        act("tap Техобслуживание");
        act("tap Жидкости и фильтры");
        assertTrue(host.screen(), host.screen().contains("\"" + OIL + "\" \"1200\u00a0₽\""));
        host.act("back");
        act("tap Легковой");
        act("tap Кроссовер");
        act("tap Техобслуживание");
        act("tap Жидкости и фильтры");
        assertTrue(host.screen(), host.screen().contains("\"" + OIL + "\" \"1440\u00a0₽\""));
    }

    /** J27 birthday gift: near the birthday the push's gift books its chassis check, and the server keeps the gift with it. */
    @Test
    public void birthdayGiftBooksItsServiceWithTheGift() throws Exception {
        logIn();
        act("tap user_full_info");
        host.act("tap birth_date");
        host.act(String.format("date 1992-%tm-%<td", Calendar.getInstance()));
        host.act("tap mdtp_ok");
        host.act("menu menu_save");
        host.act("push notification_type=birthday id=7 message=С днём рождения!");
        host.act("notification open");
        act("tap btn_get_gift");
        host.act("deny");
        see("Продолжить");
        ReservationFragment booking = (ReservationFragment) ((BaseActivity) host.top()).getCurrentFragment();
        assertEquals(Arrays.asList("24383"), booking.presenter.servicesDTO.getServiceIdList());
        stationAndTomorrow();
        enrol();
        host.act("allow");
        assertTrue(see(bookedMessage()));
        host.act("back");
        host.act("push notification_type=birthday id=8 message=С днём рождения!");
        host.act("notification open");
        act("tap btn_get_gift");
        assertTrue(see("Вы уже записаны на получение подарка"));
    }

    /** J27 from a service push ("to"): its notification opens the booking, with nothing chosen yet. */
    @Test
    public void servicePushOpensTheBooking() throws Exception {
        logIn();
        host.act("push notification_type=to id=9 message=Пора на ТО");
        host.act("notification open");
        host.act("deny");
        ReservationFragment booking = (ReservationFragment) ((BaseActivity) host.top()).getCurrentFragment();
        assertEquals("to", booking.presenter.pushType);
        assertTrue(see("Добавить услугу"));
        assertTrue(booking.presenter.servicesDTO.getServiceIdList().isEmpty());
    }
}
