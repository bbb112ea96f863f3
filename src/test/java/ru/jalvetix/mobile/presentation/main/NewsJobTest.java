/*
 * Covers the news and promotions section. The tests check the city's list, a car-news article
 * opened in the web fragment, and a news item that is stored in Realm and books its service. A
 * third test checks the retry shown when the server stops after the list has loaded. Results are
 * read from the fragment that BaseActivity reports as current.
 */
package ru.jalvetix.mobile.presentation.main;

import android.webkit.WebView;

import org.junit.Test;

import java.util.Arrays;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37, J38: news, promotions and car news, a news item and booking from it. */
public class NewsJobTest extends JobTest {

    /**
     * Taps the given city, answers the next prompt with Нет, then goes through Сервисы to Новости
     * и акции.
     */
    private void openNews(String city) throws Exception {
        host.act("tap " + city);
        host.act("tap Нет");
        host.act("tap Сервисы");
        host.act("tap Новости и акции");
    }

    /**
     * Each cast below of getCurrentFragment assumes the screen just opened is that current
     * fragment.
     */
    private BaseActivity main() {
        return (BaseActivity) host.top();
    }

    /** J37 */
    @Test
    public void newsPromosAndCarNewsOfTheCityAreListed() throws Exception {
        openNews("Екатеринбург");
        String shown = host.screen();
        assertTrue(shown.contains("\"Бонусная программа\" \"10.05.2024\""));
        assertTrue(shown.contains("\"Скидка 20% на заправку кондиционера\""));
        // Only the picked city's items are listed: this item, opened in the Moscow test below,
        // must be absent for Екатеринбург.
        assertFalse(shown.contains("Мойка в подарок при ТО"));
        host.act("tap Как выбрать зимние шины");
        // A car-news item opens its article URL in WebViewFragment. The shadow reports the last
        // URL loaded.
        WebView page = ((WebViewFragment) main().getCurrentFragment()).webview;
        assertEquals("http://bonus.example/articles/winter-tires", shadowOf(page).getLastLoadedUrl());
    }

    /** J38: the item is kept in Realm; booking from it (the customer's car chosen) starts with its service. */
    @Test
    public void newsItemIsShownKeptAndBooksItsService() throws Exception {
        pickCity();
        logIn("9161234567");
        // Confirms by the button text here, where other tests tap the confirm id.
        host.act("tap Подтвердить");
        host.act("tap Сервисы");
        host.act("tap Новости и акции");
        host.act("tap Мойка в подарок при ТО");
        assertTrue(host.screen().contains("\"01/06/2024\""));
        WebView content = ((NewsDetailFragment) main().getCurrentFragment()).content;
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<h1>Мойка в подарок при ТО</h1>"));
        // A news card must be found in Realm by id 12 once the item has been opened.
        assertTrue(FitApp.getRealmHelper().getNewsAndActionsCardById(12).blockingGet().isPresent());
        host.act("tap Записаться");
        // Denies the permission asked for after Записаться. Booking still reaches the screen with
        // Продолжить.
        host.act("deny");
        see("Продолжить");
        // The reservation presenter must start with exactly one service, id 1101.
        assertEquals(Arrays.asList("1101"), ((ReservationFragment) main().getCurrentFragment()).presenter.servicesDTO.getServiceIdList());
    }

    @Test
    public void withTheServerDownTheNewsItemOffersARetry() throws Exception {
        openNews("Москва");
        host.api.stop();
        host.act("tap Мойка в подарок при ТО");
        assertTrue(host.screen().contains("\"Повторить\""));
        assertFalse(host.screen().contains("Записаться"));
    }
}
