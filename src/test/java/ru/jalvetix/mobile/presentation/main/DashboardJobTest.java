package ru.jalvetix.mobile.presentation.main;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Collections;
import java.util.stream.Stream;

import io.reactivex.Single;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.DTO.ServicesDTO;
import ru.jalvetix.mobile.domain.remote.ReservationCreateRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DashboardJobTest extends JobTest {

    private final Calendar tomorrow = Calendar.getInstance();

    /** J10: after login the main screen shows profile, city, reservations, recommendations, reminders, unread badge; no dialog. */
    @Test
    public void dashboardShowsProfileListsAndUnreadBadge() throws Exception {
        logIn();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        String screen = host.screen();
        for (String text : new String[]{"Иван Петров", "+7(916)123-45-67", "Москва", "У вас нет активных записей",
                "Заменить тормозную жидкость", "Плановое ТО через"}) {
            assertTrue(text, screen.contains("\"" + text + "\""));
        }
        host.act("push notification_type=alarm id=5 message=Замените масло");
        host.act("tap menu_item_2");
        host.act("tap menu_item_1");
        assertEquals("1", ((TextView) messages().findViewById(R.id.actionbar_notifcation_textview)).getText().toString());
    }

    /** J11: my reservation shows with call (dialer without the call permission), route and cancel (server, list reloaded). */
    @Test
    public void reservationCanBeCalledRoutedAndCancelled() throws Exception {
        logIn();
        book();
        host.act("tap Повторить");
        assertTrue(host.screen().contains("\"Замена моторного масла\""));
        host.act("tap service_call");
        assertTrue(printed("deny").contains("outside app: Intent { act=android.intent.action.DIAL dat=tel:+74955550111 "));
        host.act("tap path_to_service");
        assertTrue(printed("tap Google Карты").contains("outside app: Intent { act=android.intent.action.VIEW dat=google.navigation:q=55.6703,37.5522 "));
        host.act("tap cancel_service");
        host.act("tap Да");
        host.find(String.format("Запись на %td.%<tm.%<tY в 10:00 отменена", tomorrow));
        assertTrue(host.screen().contains("\"У вас нет активных записей\""));
    }

    /** Reservations that fail to load (server down) say so and offer a retry. */
    @Test
    public void reservationsThatFailToLoadOfferRetry() throws Exception {
        logIn();
        host.api.stop();
        host.act("tap Повторить");
        assertTrue(host.screen().contains("\"Не удалось загрузить записи\" \"Повторить\""));
    }

    /** J12: the inbox lists stored pushes, newest first; opening one shows it and marks it read. */
    @Test
    public void inboxListsPushesAndOpeningOneMarksItRead() throws Exception {
        pickCity();
        messages().performClick();
        host.idle(2);
        assertTrue(host.screen().contains("\"Сообщений пока нет\""));
        host.act("back");
        host.act("push notification_type=alarm id=5 message=Замените масло");
        host.act("push notification_type=to id=6 message=Пора на ТО");
        messages().performClick();
        host.idle(2);
        assertTrue(host.screen().contains("\"Пора на ТО\" \"Замените масло\""));
        host.act("tap Замените масло");
        host.find("Напоминание: Замените масло");
        assertEquals(1L, (long) FitApp.getRealmHelper().getCountNotReadMessages().blockingGet());
    }

    /** An error that no subscriber takes reaches RxJava's global handler: Crashlytics records it and the app goes on. */
    @Test
    public void errorReachingRxGlobalHandlerIsRecordedAndAppGoesOn() throws Exception {
        logIn();
        Single.error(new IllegalStateException("reminders sync failed")).subscribe();
        // Crashlytics writes the event on its own thread, into the files of the app it started with.
        Path sessions = new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(),
                ".com.google.firebase.crashlytics.files.v2:ru.jalvetix.mobile/open-sessions").toPath();
        assertTrue(crashEvents(sessions), until(() -> crashEvents(sessions)
                .contains("\"type\":\"java.lang.IllegalStateException\",\"reason\":\"reminders sync failed\"")));
        host.act("tap Гараж");
        assertTrue(host.screen().contains("\"Гараж\" \"Lada Vesta, 2019\" \"48000 км\""));
    }

    /** The events Crashlytics has written so far. */
    private static String crashEvents(Path sessions) {
        StringBuilder events = new StringBuilder();
        try (Stream<Path> files = Files.exists(sessions) ? Files.walk(sessions) : Stream.empty()) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.getFileName().toString().startsWith("event"))::iterator) {
                events.append(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // written while read: the next look sees it whole
        }
        return events.toString();
    }

    private void logIn() throws Exception {
        pickCity();
        logIn("9161234567");
        host.act("tap confirm");
    }

    /** A reservation made through the app's own booking call (the booking screens are J27's). */
    private void book() {
        HawkHelper hawk = FitApp.getHawkHelper();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ServicesDTO.ServiceForServer oilChange = new ServicesDTO.ServiceForServer();
        oilChange.setId("1101");
        oilChange.setType(ServicesDTO.ServiceForServer.TYPE_SERVER);
        RetrofitManager.getAppropriate(NetworkConfig.USUAL).serviceEnrollImmediately(new ReservationCreateRequest(hawk.getToken(),
                "moscow", "101", "Иван Петров", hawk.getUserPhone(), null, null, null, String.format("%tFT10:00:00", tomorrow),
                String.format("%tFT11:00:00", tomorrow), null, null, null, null, Collections.singletonList(oilChange),
                Collections.emptyList())).blockingGet();
    }

    /** What the start printed for the action (e.g. an intent for an app outside this one). */
    private String printed(String action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            host.act(action);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** The toolbar's messages action with its unread badge. */
    private View messages() {
        return ((Toolbar) host.top().findViewById(R.id.toolbar)).getMenu().findItem(R.id.reminders).getActionView();
    }
}
