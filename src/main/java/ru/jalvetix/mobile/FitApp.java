/*
 * Sets up the process-wide services once when the app process starts: TLS 1.2 on old devices, Hawk
 * storage, the VK SDK, AppMetrica, Realm with its migration, a disk-cached Picasso, Crashlytics
 * reporting for stray RxJava errors, and Firebase. It then fills static fields with shared helpers
 * and the application context, so other code can reach them through the static getters. Last, it
 * counts launches in Hawk and reports the first launch as an analytics event. The order of steps
 * in onCreate matters, because later steps use the context, Hawk and AppMetrica that earlier steps
 * set up.
 */
package ru.jalvetix.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.LogInterceptor;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.vk.sdk.VKSdk;
import com.yandex.metrica.AppMetricaDeviceIDListener;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.AnalyticsYandexMetricaHelper;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.cashes.Migration;
import ru.jalvetix.mobile.data.cashes.RealmHelper;
import ru.jalvetix.mobile.data.fcm.FirebaseHelper;

public class FitApp extends MultiDexApplication {

    /**
     * Realm schema version given to the default configuration. Raise it whenever the stored schema
     * changes, so Realm runs Migration on existing databases instead of refusing to open them.
     */
    public static final int MIGRATION_VERSION = 12;
    /**
     * Created lazily by getDefaultTracker and null until the first call.
     */
    public Tracker mTracker;

    /**
     * These static fields are null until onCreate assigns them, so they can only be used after the
     * application has been created.
     */
    public static FirebaseHelper firebaseHelperHelper;
    public static RealmHelper realmHelper;
    public static HawkHelper hawkHelper;
    public static Context context;
    public static AnalyticsEventsInterface analyticsHelper;
    /**
     * Count read from Hawk at startup, before the current launch is added.
     */
    public Integer numberOfAppLaunches;

    public static AnalyticsEventsInterface getAnalyticsHelper() {
        return analyticsHelper;
    }

    public static Context getContext() {
        return context;
    }

    public static FirebaseHelper getFirebaseHelperHelper() {
        return firebaseHelperHelper;
    }

    public static RealmHelper getRealmHelper() {
        return realmHelper;
    }

    public static HawkHelper getHawkHelper() {
        return hawkHelper;
    }

    private void initAppMetrica() {
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(BuildConfig.APP_METRICA_API_KEY).withLogs().build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
    }

    /**
     * The interceptor drops every Hawk log message.
     */
    private void initHawk(Context context) {
        Hawk.init(context).setLogInterceptor(new LogInterceptor() {
            @Override
            public void onLog(String message) {

            }
        }).build();
    }

    private void initPicasso() {
        // The size limit on the cache directory is Integer.MAX_VALUE bytes, about 2 GiB, so in
        // practice images are almost never evicted for size.
        OkHttpClient client = new OkHttpClient.Builder().cache(new Cache(getCacheDir(), Integer.MAX_VALUE)).build();
        // Reads the static context, so this must run after onCreate has assigned it. Load failures
        // are only printed as stack traces.
        Picasso picasso = new Picasso.Builder(context).downloader(new OkHttp3Downloader(client)).listener((picasso1, uri, exception) -> exception.printStackTrace()).loggingEnabled(true).build();
        Picasso.setSingletonInstance(picasso);
    }

    /**
     * Synchronized so that concurrent first calls share one tracker. The tracker takes its
     * settings from the global_tracker XML resource.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            mTracker = analytics.newTracker(R.xml.global_tracker);
            mTracker.enableAdvertisingIdCollection(true);

        }
        return mTracker;
    }

    private void initTLSv12() {
        // Only devices below API 21 (Lollipop) take this path. On them the Play Services security
        // provider is installed and a TLS 1.2 context becomes the process-wide default.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                ProviderInstaller.installIfNeeded(getContext());
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                sslContext.createSSLEngine();
                SSLContext.setDefault(sslContext);
            } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
                // Failures are printed, and startup continues with the platform's default SSL
                // settings.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first because initTLSv12 and initPicasso read it through the static field.
        context = getApplicationContext();

        initTLSv12();

        initHawk(this);
        VKSdk.initialize(this);

        initAppMetrica();
        // Realm.init must run before the default configuration is set.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(MIGRATION_VERSION).migration(new Migration()).build());

        initPicasso();

        // Errors that RxJava cannot deliver to a subscriber go to Crashlytics. Without this, the
        // default handling passes them to the thread's uncaught-exception handler, which ends the
        // process.
        RxJavaPlugins.setErrorHandler(throwable -> {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        });

        // Firebase is started before FirebaseHelper is obtained below.
        FirebaseApp.initializeApp(this);

        realmHelper = getRealmHelper().getInstance();
        hawkHelper = getHawkHelper().getInstance();
        firebaseHelperHelper = FirebaseHelper.getInstance(hawkHelper);

        // Assigned before the first-launch check below calls onEvent on it. AppMetrica was already
        // activated in initAppMetrica.
        analyticsHelper = new AnalyticsYandexMetricaHelper();
        // Asynchronously links the AppMetrica user profile to the device ID. If the request fails,
        // no profile ID is set.
        YandexMetrica.requestAppMetricaDeviceID(new AppMetricaDeviceIDListener() {
            @Override
            public void onLoaded(@Nullable String uuid) {
                YandexMetrica.setUserProfileID(uuid);
            }

            @Override
            public void onError(@NonNull AppMetricaDeviceIDListener.Reason reason) {

            }
        });

        numberOfAppLaunches = hawkHelper.getNumberOfAppLaunches();

        // Example: a stored count of 0 reports the auth event and saves 1. On the next start, 1 is
        // read, nothing is reported, and 2 is saved.
        if (numberOfAppLaunches == 0) {
            analyticsHelper.onEvent(AnalyticsEvents.auth);
        }

        hawkHelper.setNumberOfAppLaunches(numberOfAppLaunches + 1);
    }
}
