package ru.jalvetix.mobile.presentation.main;

import org.junit.Test;

import java.io.File;
import java.util.Collections;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.ServiceBook;
import ru.jalvetix.mobile.domain.entities.VinNumberInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServiceBookJobTest extends JobTest {

    private static final String PHONE = "9161234567";
    private static final String LADA = "XTAGFL110LY000001";

    /** Logs in with the server's two cars (J4), the Lada active, and opens its service book. */
    private void serviceBook() throws Exception {
        pickCity();
        host.act("tap Гараж");
        logIn(PHONE);
        host.act("tap confirm");
        host.act("tap Сервисная книжка");
    }

    private void review(int stars) throws Exception {
        host.act("tap №ЗН-000451");
        host.act("tap save_review");
        host.act("tap mark/" + stars);
        host.act("tap btn_value");
    }

    /** The visit as the server has it now. */
    private ServiceBook onServer() {
        return RetrofitManager.getAppropriate(NetworkConfig.USUAL).serviceBookLinesByVin(new DataContent(
                FitApp.getHawkHelper().getToken(), Collections.singletonList(new VinNumberInfo(LADA, null))))
                .blockingGet().getData().get(0);
    }

    /** J40: the active car's visits come from the server; a visit opens with its works and sums. */
    @Test
    public void serviceBookListsVisitsAndOpensTheirDetail() throws Exception {
        serviceBook();
        assertTrue(host.screen(), host.screen().contains("\"Lada Vesta, 2019\" \"2024\" \"№ЗН-000451\" \"10/2/2024\" \"5800\u00a0₽\""));
        host.act("tap №ЗН-000451");
        assertTrue(host.screen(), host.screen().contains("\"№ЗН-000451\" \"10/2/2024\" \"45000\" \"Замена моторного масла; Замена воздушного фильтра\""));
        assertTrue(host.screen().contains("\"1600\u00a0₽\" \"4200\u00a0₽\" \"5800\u00a0₽\" \"Рекомендации\" \"Заменить тормозную жидкость\""));
    }

    /** J41: a low mark asks for a text and takes a photo; the review goes to the server and is kept. */
    @Test
    public void lowMarkReviewWithTextAndPhotoIsSent() throws Exception {
        serviceBook();
        review(2);
        assertFalse(host.find("Отправить").isEnabled());
        host.act("type text_review Долго ждал выдачи машины");
        host.act("tap take_photo");
        host.act("allow");
        host.act("tap take_photo");
        File photo = new File(host.top().getCacheDir(), "photo.png");
        host.act("shot " + photo);
        host.act("pick " + photo);
        AddReviewFragment form = (AddReviewFragment) ((BaseActivity) host.top()).getCurrentFragment();
        assertTrue(form.images.get(0).getId() > 0);
        host.act("tap Отправить");
        host.find("Спасибо! Ваш отзыв отправлен");
        ServiceBook kept = FitApp.getRealmHelper().getServiceBookDetail(7001).blockingGet().get();
        assertEquals(2, kept.getRating());
        assertTrue(kept.isReview());
        assertEquals("Долго ждал выдачи машины", onServer().getReviewText());
    }

    /** J41: a high mark is sent at once and offers sharing; VK sign-in goes to VK. */
    @Test
    public void highMarkIsSentAndOffersSharing() throws Exception {
        serviceBook();
        review(5);
        assertTrue(host.screen(), host.screen().contains("\"Поделитесь отзывом с друзьями\" \"ВКонтакте\" \"Facebook\""));
        assertEquals(5, FitApp.getRealmHelper().getServiceBookDetail(7001).blockingGet().get().getRating());
        assertEquals(5, onServer().getRating());
        host.act("tap vk");
        assertTrue(host.top() instanceof com.vk.sdk.VKServiceActivity);
    }
}
