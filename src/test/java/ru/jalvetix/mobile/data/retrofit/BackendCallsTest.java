package ru.jalvetix.mobile.data.retrofit;

import android.os.Looper;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.CommonUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.controllers.base_fragment_controller.NewsAndStocksListController;
import ru.jalvetix.mobile.data.cashes.RealmHelper;
import ru.jalvetix.mobile.data.fcm.FirebaseHelper;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CreateCar;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.NewsAndActions;
import ru.jalvetix.mobile.domain.entities.RssItem;
import ru.jalvetix.mobile.domain.entities.User;
import ru.jalvetix.mobile.domain.remote.Invoice;
import ru.jalvetix.mobile.domain.remote.OnlineRegistrationsResponse;
import ru.jalvetix.mobile.mvp_models.PaymentOfBonusProgramModelProd;
import ru.jalvetix.mobile.mvp_models.ReferralLinkModel;
import ru.jalvetix.mobile.mvp_models.RegistrationInBonusProgramModelProd;
import ru.jalvetix.mobile.mvp_models.operations.PaymentOfBonusProgramModel;
import ru.jalvetix.mobile.mvp_models.operations.ReferralLinkModelOperations;
import ru.jalvetix.mobile.presentation.main.NewsAndStockListFragment;
import stubs.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Backend calls through the app's callers against the stand-in API server on loopback: failures
 * reaching onDataError as an AppError, the RSS feed (NEWS), a car sent with its nulls
 * (SERIALIZE_NULLS) and the bonus payment page, which never takes a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {

    private ApiServer server;
    private final ReferralLinkModel referralLink = new ReferralLinkModel();
    private String error;
    private boolean loaded;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("jalvetix.api.url", server.url());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("jalvetix.api.url");
        // A device runs FitApp.onCreate once per process; here every test does, in one JVM.
        for (Object[] singleton : new Object[][]{{Picasso.class, "singleton"}, {RealmHelper.class, "instance"},
                {FirebaseHelper.class, "instance"}}) {
            Field f = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void referralLinkIsMadeFromTheMembersCard() {
        loadReferralLink(login("9161234567"));
        assertEquals("http://bonus.example/r/7000100020009999", referralLink.getLink());
    }

    @Test
    public void refusalInTheEnvelopeReachesOnDataErrorWithTheServersMessage() {
        loadReferralLink(login("9035550000"));
        // ErrorsHelper ends each of the server's messages with a line break.
        assertEquals("Вы ещё не участник бонусной программы\n", error);
        assertNull(referralLink.getLink());
    }

    @Test
    public void httpErrorReachesOnDataErrorWithTheServersMessage() {
        loadReferralLink("no-such-token");
        assertEquals("Сессия не найдена. Выберите город ещё раз\n", error);
    }

    @Test
    public void noConnectionReachesOnDataErrorAsTheAppsText() {
        server.stop();
        loadReferralLink("any-token");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unexpected), error);
    }

    @Test
    public void storageNewsAreTheItemsOfTheServersFeed() {
        NewsScreen screen = new NewsScreen();
        new NewsAndStocksListController(FitApp.getHawkHelper()).setFragment(screen);
        await(() -> screen.storageNews != null);
        assertEquals(3, screen.storageNews.size());
        RssItem first = screen.storageNews.get(0);
        assertEquals("Как выбрать зимние шины", first.getTitle());
        assertEquals("Mon, 14 Oct 2024 10:00:00 +0300", first.getDate());
        assertEquals(server.url() + "static/rss-winter-tires.jpg", first.getEnclosure().getUrl());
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
        long id = CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .cars(new CreateCar(token, cars, false))).blockingGet().getCars().get(0).getId();

        car.setAction_type(null);
        Car kept = CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .cars(id, new CreateCar(token, car))).blockingGet();
        assertEquals("diagnostics", kept.getAction_type());

        Car cleared = CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.SERIALIZE_NULLS)
                .cars(id, new CreateCar(token, car))).blockingGet();
        assertEquals("", cleared.getAction_type());
        assertEquals(50000, cleared.getMileage());
        assertEquals("", CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .carsByPhone(token, "9161234567")).blockingGet().getCars().get(0).getAction_type());
    }

    @Test
    public void bonusPaymentPageNeverTakesThePayment() throws Exception {
        FitApp.getHawkHelper().setToken(login("9035550001"));
        FitApp.getHawkHelper().setUserPhone("9035550001");
        OnlineRegistrationsResponse registration = new RegistrationInBonusProgramModelProd()
                .onlineRegistrations("Анна", "Смирнова", "Игоревна", null, "anna@example.com").blockingGet();
        assertEquals("not_payed", registration.getStatus());
        PaymentOfBonusProgramModelProd payment = new PaymentOfBonusProgramModelProd();
        Invoice[] invoice = new Invoice[1];
        payment.invoice(registration.getPrice(), new PaymentOfBonusProgramModel.OnInvoiceCallback() {
            @Override
            public void onSuccess(Invoice result) {
                invoice[0] = result;
            }

            @Override
            public void onError(String message) {
                error = message;
            }
        });
        await(() -> invoice[0] != null || error != null);
        // The user's part in the payment page: open it and press the pay button.
        OkHttpClient browser = new OkHttpClient();
        String page = browser.newCall(new Request.Builder().url(invoice[0].getPaymentUrl()).build()).execute().body().string();
        String pay = page.replaceAll("(?s).*action=\"([^\"]+)\".*", "$1") + "?card=4111111111111111";
        String landed = browser.newCall(new Request.Builder().url(pay).build()).execute().request().url().toString();
        payment.checkUrl(landed, new PaymentOfBonusProgramModel.CheckUrlCallback() {
            @Override
            public void onSuccess() {
                loaded = true;
            }

            @Override
            public void onError(String message) {
                error = message;
            }

            @Override
            public void onRegistrationFailed(String errorText) {
                error = errorText;
            }
        });
        assertEquals("Платёж отклонён банком. Участие не оплачено", error);
    }

    /**
     * Logs the phone in as the app does: a city token, the SMS code, then the session.
     */
    private String login(String phone) {
        RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        String token = service.setCity(new DataContent(User.builder().withCityId("moscow").create()))
                .blockingGet().getData().getAuth_token();
        service.sms(new DataContent(User.builder().withLogin(phone).create(), token)).blockingGet();
        service.sessions(new DataContent(User.builder().withLogin(phone).withPassword(server.smsCode(phone))
                .withUserType("standart").create(), token)).blockingGet();
        return token;
    }

    private void loadReferralLink(String token) {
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
        await(() -> loaded || error != null);
    }

    /**
     * Runs the main looper until done, for at most 10 s.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * The news screen as the controller sees it, keeping what it is given instead of drawing it.
     */
    public static class NewsScreen extends NewsAndStockListFragment {
        List<RssItem> storageNews;

        @Override
        public void setupStorageNews(List<RssItem> items) {
            storageNews = items;
        }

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
