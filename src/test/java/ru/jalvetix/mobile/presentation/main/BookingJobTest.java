package ru.jalvetix.mobile.presentation.main;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Calendar;

import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.controllers.ReservationFragmentController;
import ru.jalvetix.mobile.presentation.adapters.ReservationAdapter;

public class BookingJobTest extends JobTest {

    /** Does the action once the view it needs is shown (network answers come in their own time). */
    private void act(String action) throws Exception {
        String key = action.split(" ", 2)[1].replaceFirst("^(\\S+) .*", action.startsWith("tap") ? "$0" : "$1");
        for (int i = 0; i < 50; i++) {
            try {
                host.find(key);
                break;
            } catch (IllegalArgumentException notYet) {
                host.idle(0.2);
            }
        }
        host.act(action);
    }

    /** Taps tomorrow in the booking calendar (turning to the next month when it is there). */
    private void pickTomorrow() throws Exception {
        act("tap calendar");
        MaterialCalendarView calendar = (MaterialCalendarView) host.find("calendar");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        if (tomorrow.get(Calendar.DAY_OF_MONTH) == 1) {
            calendar.goToNext();
            host.idle(1);
        }
        day(calendar, String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH))).performClick();
        host.act("idle 2");
    }

    private View day(View v, String number) {
        if (v instanceof TextView && v.isShown() && v.isEnabled() && number.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = day(((ViewGroup) v).getChildAt(i), number);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user scrolls the booking form to its last row. */
    private void scrollToEnd() throws Exception {
        RecyclerView list = (RecyclerView) host.find("recycler_fragment_reservation_new");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        host.idle(0.5);
    }

    private void logIn() throws Exception {
        act("tap Москва");
        act("tap Нет");
        act("tap Войти");
        act("type auth_phone 9161234567");
        act("tap auth_confirm");
        act("tap Отправить");
        act("type auth_code " + host.api.smsCode("9161234567"));
        act("tap confirm");
        act("tap Подтвердить");
    }

    @Test
    public void exploreRepair() throws Exception {
        logIn();
        act("tap Сервисы");
        act("tap Кузовной ремонт");
        host.act("deny");
        host.act("idle 2");
        act("tap Добавить услугу");
        act("tap Оценка стоимости ремонта по фото");
        act("type text_service Царапина на заднем бампере");
        act("tap Сохранить");
        host.act("idle 2");
        scrollToEnd();
        host.act("idle 2");
    }

    public void explorePrices() throws Exception {
        logIn();
        act("tap Сервисы");
        act("tap Цены и услуги");
        act("tap Техобслуживание");
        act("tap Жидкости и фильтры");
        act("tap Замена моторного масла");
        host.act("deny");
        act("tap Продолжить");
        host.act("idle 2");
    }

    public void exploreUnreg() throws Exception {
        act("tap Москва");
        act("tap Нет");
        act("tap Записаться");
        host.act("deny");
        java.lang.reflect.Field f = android.app.Activity.class.getDeclaredField("mHasCurrentPermissionsRequest"); f.setAccessible(true); f.set(host.top(), false);
        act("tap Добавить автомобиль");
        act("type vin_number_enter XTAGFL110LY000001");
        act("tap confirm");
        act("type year 2019");
        act("type auth_distance 48000");
        act("tap confirm");
        bookOilChange();
        act("type name Пётр");
        act("type phone 9035550101");
        act("tap auth_confirm");
        act("tap reservations");
        act("type entry_service_code " + host.api.smsCode("9035550101"));
        act("tap Подтвердить");
        host.act("allow");
        host.act("idle 2");
    }

    private void bookOilChange() throws Exception {
        act("tap Добавить услугу");
        act("tap Техобслуживание");
        act("tap Жидкости и фильтры");
        act("tap Замена моторного масла");
        act("tap Выбрать");
        act("tap Продолжить");
        act("tap Продолжить");
        pickTomorrow();
        act("row times_grig 2");
        scrollToEnd();
        act("tap btn_enroll");
        act("tap Записаться");
    }

}
