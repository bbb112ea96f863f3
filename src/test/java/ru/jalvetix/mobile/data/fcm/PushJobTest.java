package ru.jalvetix.mobile.data.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.domain.entities.Message;
import ru.jalvetix.mobile.presentation.main.BaseActivity;
import ru.jalvetix.mobile.presentation.main.BirthdayPushFragment;
import ru.jalvetix.mobile.presentation.main.GreetingPushFragment;
import ru.jalvetix.mobile.presentation.main.NewsDetailFragment;
import ru.jalvetix.mobile.presentation.releasenotes.ReleaseNotesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushJobTest extends JobTest {

    /** J54: a data message is stored unread and shown on the app's channel, opening the main screen with it. */
    @Test
    public void receivedPushIsStoredUnreadAndNotified() throws Exception {
        host.act("tap Москва");
        host.act("push notification_type=news id=1 message=Открылся новый сервис notification_id=77");
        Notification n = notifications().get(0);
        assertEquals("jalvetix_push", n.getChannelId());
        assertEquals("Открылся новый сервис", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(BaseActivity.class.getName(), open.getComponent().getClassName());
        Message stored = FitApp.getRealmHelper().getMessagesById(open.getLongExtra("messageId", -1)).blockingGet().get();
        assertEquals("news", stored.getType());
        assertEquals("1", stored.getIdObject());
        assertFalse(stored.isState());
    }

    /** A mileage push without its reminder, a mileage question for an unknown car, a sync push, an unknown type: nothing shown. */
    @Test
    public void pushWithoutItsLocalDataShowsNothing() throws Exception {
        host.act("tap Москва");
        host.act("push notification_type=mileage id=m1 message=Пробег");
        host.act("push notification_type=new_mileage_question id=501 message=Какой пробег?");
        host.act("push notification_type=service_book_update id=1");
        host.act("push notification_type=poll id=1 message=Опрос");
        assertTrue(notifications().isEmpty());
        assertTrue(FitApp.getRealmHelper().getMessages().blockingGet().get().isEmpty());
    }

    /** J55: of three notifications shown, each opens its own message's screen and marks it read. */
    @Test
    public void openedPushShowsItsScreenAndIsMarkedRead() throws Exception {
        pickCity();
        host.act("push notification_type=news id=1 message=Новая статья");
        host.act("push notification_type=universal_notification id=1 message=Зимняя резина");
        host.act("push notification_type=greeting id=1 message=Добро пожаловать");
        assertEquals(3, notifications().size());
        host.act("notification open");
        assertTrue(shown() instanceof GreetingPushFragment);
        host.act("back");
        host.act("notification open");
        assertTrue(host.screen().contains("\"Запишитесь на сезонную замену колёс в ближайший сервис.\""));
        host.act("back");
        host.act("notification open");
        assertTrue(shown() instanceof NewsDetailFragment);
        assertEquals(0L, (long) FitApp.getRealmHelper().getCountNotReadMessages().blockingGet());
    }

    /** Each type opens its own screen: news over the news list, greeting and birthday screens, the recommendations dialog. */
    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        pickCity();
        String[][] pushes = {{"news", "Новая статья"}, {"greeting", "Добро пожаловать"}, {"birthday", "С днём рождения"},
                {"recommendations", "Проверьте тормоза"}};
        for (String[] push : pushes) {
            host.act("push notification_type=" + push[0] + " id=1 message=" + push[1]);
        }
        openInbox();
        host.act("tap Новая статья");
        assertTrue(shown() instanceof NewsDetailFragment);
        host.act("back");
        host.act("back");
        host.act("tap Добро пожаловать");
        assertTrue(shown() instanceof GreetingPushFragment);
        host.act("back");
        host.act("tap С днём рождения");
        assertTrue(shown() instanceof BirthdayPushFragment);
        host.act("back");
        host.act("tap Проверьте тормоза");
        host.find("Все рекомендации");
        assertEquals(0L, (long) FitApp.getRealmHelper().getCountNotReadMessages().blockingGet());
    }

    /** J56: swiping a notification away marks its own message read, for each of two of one type. */
    @Test
    public void dismissedNotificationIsMarkedRead() throws Exception {
        host.act("tap Москва");
        host.act("push notification_type=alarm id=5 message=Замените масло");
        assertEquals(1L, (long) FitApp.getRealmHelper().getCountNotReadMessages().blockingGet());
        host.act("notification dismiss");
        assertEquals(0L, (long) FitApp.getRealmHelper().getCountNotReadMessages().blockingGet());
        host.act("push notification_type=alarm id=6 message=Проверьте шины");
        host.act("notification dismiss");
        assertEquals(0L, (long) FitApp.getRealmHelper().getCountNotReadMessages().blockingGet());
    }

    /** A service-book review push syncs the book and asks for a review; dismissed, it stays unread for its screen. */
    @Test
    public void dismissedReviewRequestStaysUnread() throws Exception {
        pickCity();
        logIn("9161234567");
        host.act("tap confirm");
        host.act("push notification_type=service_book_review id=7001");
        assertEquals("Оцените качество обслуживания", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        host.act("notification dismiss");
        assertEquals(1L, (long) FitApp.getRealmHelper().getCountNotReadMessages().blockingGet());
    }

    /** J57: the device token is registered at first start and again when Firebase renews it; a failed upload stays unsent. */
    @Test
    public void pushTokenIsRegisteredAndRenewed() throws Exception {
        host.act("tap Москва");
        HawkHelper hawk = FitApp.getHawkHelper();
        assertTrue(hawk.isDeviceTokenSent());
        host.act("token renewed-token");
        assertEquals("renewed-token", hawk.getDeviceToken());
        assertTrue(hawk.isDeviceTokenSent());
        host.api.stop();
        host.act("token offline-token");
        assertFalse(hawk.isDeviceTokenSent());
    }

    /** J57: after an update from 2.6.6 the what's-new screen shows the server's notes for 2.6.7. */
    @Test
    public void updatedAppShowsWhatsNew() throws Exception {
        FitApp.getHawkHelper().setVersionName("2.6.6");
        host.act("tap Москва");
        assertTrue(host.top() instanceof ReleaseNotesActivity);
        assertTrue(host.screen().contains("\"Перевод бонусов друзьям.\""));
        assertEquals("2.6.7", FitApp.getHawkHelper().getVersionName());
        host.act("tap close");
        assertTrue(host.top() instanceof BaseActivity);
    }

    /** J57: with a newer build on the server the app offers it and sends the user to the store. */
    @Test
    public void newerBuildOffersTheStore() throws Exception {
        host.act("tap Москва");
        host.find("Доступна новая версия приложения. Обновить?");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            host.act("tap Да");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("outside app: Intent { act=android.intent.action.VIEW dat=market:"));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    private void openInbox() throws Exception {
        ((Toolbar) host.top().findViewById(R.id.toolbar)).getMenu().findItem(R.id.reminders).getActionView().performClick();
        host.idle(2);
    }

    private Fragment shown() {
        return ((BaseActivity) host.top()).getCurrentFragment();
    }
}
