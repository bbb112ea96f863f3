/*
 * Drives backend calls the way the app makes them, against the local API that JobTest's host runs.
 * Three tests push ReferralLinkModel through different failures and compare the text its callback
 * hands over. One test gives a news controller a screen that only records the items it receives.
 * One test calls RetrofitService directly to compare the USUAL and SERIALIZE_NULLS configurations.
 * The callbacks store into error and loaded, and the caller polls those with until, so each test
 * reads them only after a callback or a timeout.
 */
package ru.jalvetix.mobile.data.retrofit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.controllers.base_fragment_controller.NewsAndStocksListController;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CreateCar;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.NewsAndActions;
import ru.jalvetix.mobile.domain.entities.RssItem;
import ru.jalvetix.mobile.domain.entities.User;
import ru.jalvetix.mobile.mvp_models.ReferralLinkModel;
import ru.jalvetix.mobile.mvp_models.operations.ReferralLinkModelOperations;
import ru.jalvetix.mobile.presentation.main.NewsAndStockListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Backend calls through the app's callers against the start's stand-in API server: failures
 * reaching onDataError as an AppError, the RSS feed (NEWS) and a car sent with its nulls
 * (SERIALIZE_NULLS).
 */
public class BackendCallsTest extends JobTest {

    private final ReferralLinkModel referralLink = new ReferralLinkModel();
    private String error;
    private boolean loaded;

    @Test
    public void refusalInTheEnvelopeReachesOnDataErrorWithTheServersMessage() throws Exception {
        // Uses a logged-in phone's token, which the server refuses inside its response envelope.
        loadReferralLink(login("9035550000"));
        // ErrorsHelper ends each of the server's messages with a line break.
        assertEquals("Вы ещё не участник бонусной программы\n", error);
        assertNull(referralLink.getLink());
    }

    @Test
    public void httpErrorReachesOnDataErrorWithTheServersMessage() throws Exception {
        // A token the server does not know gets an HTTP error, and the message in its body still
        // reaches the callback.
        loadReferralLink("no-such-token");
        assertEquals("Сессия не найдена. Выберите город ещё раз\n", error);
    }

    @Test
    public void noConnectionReachesOnDataErrorAsTheAppsText() throws Exception {
        // With the API stopped there is no server message, so the app's own unexpected-error
        // string is passed on.
        host.api.stop();
        loadReferralLink("any-token");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unexpected), error);
    }

    @Test
    public void storageNewsAreTheItemsOfTheServersFeed() throws Exception {
        NewsScreen screen = new NewsScreen();
        // Setting the screen on the controller starts the load, and the test waits until
        // setupStorageNews has been called.
        new NewsAndStocksListController(FitApp.getHawkHelper()).setFragment(screen);
        assertTrue("timed out", until(() -> screen.storageNews != null));
        assertEquals(3, screen.storageNews.size());
        RssItem first = screen.storageNews.get(0);
        assertEquals("Как выбрать зимние шины", first.getTitle());
        assertEquals("Mon, 14 Oct 2024 10:00:00 +0300", first.getDate());
        // The enclosure URL comes back rooted at the running API's own address.
        assertEquals(host.api.url() + "static/rss-winter-tires.jpg", first.getEnclosure().getUrl());
    }

    @Test
    public void carSentWithNullsClearsWhatTheServerHeld() {
        String token = login("9161234567");
        Car car = new Car();
        car.setVin_number("XTAGFL110LY000001");
        car.setCalculated_mileage(50000); // as the car form sends it
        car.setAction_type("diagnostics");
        ArrayList<Car> cars = new ArrayList<>();
        cars.add(car);
        // Creating the car with USUAL returns the server's id for the one car sent.
        long id = CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .cars(new CreateCar(token, cars, false))).blockingGet().getCars().get(0).getId();

        // USUAL leaves the null field out, so the server keeps diagnostics. SERIALIZE_NULLS sends
        // it as null, and the server then stores an empty string.
        car.setAction_type(null);
        Car kept = CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .cars(id, new CreateCar(token, car))).blockingGet();
        assertEquals("diagnostics", kept.getAction_type());

        Car cleared = CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.SERIALIZE_NULLS)
                .cars(id, new CreateCar(token, car))).blockingGet();
        assertEquals("", cleared.getAction_type());
        // The mileage still reads 50000, the calculated mileage the car was created with.
        assertEquals(50000, cleared.getMileage());
    }

    /**
     * Logs the phone in as the app does: a city token, the SMS code, then the session.
     */
    private String login(String phone) {
        RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        // The city token from setCity is reused for the SMS request and the session, and it is
        // returned as the login's token.
        String token = service.setCity(new DataContent(User.builder().withCityId("moscow").create()))
                .blockingGet().getData().getAuth_token();
        service.sms(new DataContent(User.builder().withLogin(phone).create(), token)).blockingGet();
        // The password is the SMS code the API recorded for this phone.
        service.sessions(new DataContent(User.builder().withLogin(phone).withPassword(host.api.smsCode(phone))
                .withUserType("standart").create(), token)).blockingGet();
        return token;
    }

    private void loadReferralLink(String token) throws Exception {
        referralLink.loadReferralLink(token, new ReferralLinkModelOperations.ReferralLinkCallback() {
            @Override
            public void onReferralLinkLoaded() {
                loaded = true;
            }

            @Override
            public void onErrorOccurred(String message) {
                error = message;
            }
        });
        // Waits for either callback, so both success and failure end the wait.
        assertTrue("timed out", until(() -> loaded || error != null));
    }

    /**
     * The news screen as the controller sees it, keeping what it is given instead of drawing it.
     */
    public static class NewsScreen extends NewsAndStockListFragment {
        /**
         * Stays null until the controller delivers items; the wait in the news test polls it.
         */
        List<RssItem> storageNews;

        @Override
        public void setupStorageNews(List<RssItem> items) {
            storageNews = items;
        }

        /**
         * The other view callbacks do nothing, because only the storage news list is checked.
         */
        @Override
        public void storageNewsOnLoad(boolean isLoading) {
        }

        @Override
        public void storageNewsShowMessage() {
        }

        @Override
        public void setupFitNews(List<NewsAndActions> items) {
        }

        @Override
        public void fitNewsOnLoad(boolean isLoading) {
        }

        @Override
        public void fitNewsShowMessage() {
        }

        @Override
        public void setupFitStocks(List<NewsAndActions> items) {
        }

        @Override
        public void fitStockOnLoad(boolean isLoading) {
        }

        @Override
        public void fitStocksShowMessage() {
        }

        @Override
        public void showMessage(String message) {
        }
    }
}
