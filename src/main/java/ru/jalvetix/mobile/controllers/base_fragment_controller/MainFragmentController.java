/*
 * Drives the main screen: the profile header, reservations, recommendations and alarms, plus a
 * push token upload. As on the garage screen, the hosting activity reports each section's state as
 * an integer code (through ReservationLoader, RecommendationsLoader and AlarmsLoader). The setup
 * methods translate these codes into loading indicators, messages or at most two list items on the
 * fragment. Unlike the garage screen, recommendations and alarms here are not filtered by the
 * active car. onFragmentAttach loads the profile, recommendations and alarms and attempts the
 * token upload, while onFragmentRefresh reloads only the profile.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.domain.entities.Service;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.interfaces.AlarmsLoader;
import ru.jalvetix.mobile.interfaces.RecommendationsLoader;
import ru.jalvetix.mobile.interfaces.ReservationLoader;
import ru.jalvetix.mobile.presentation.main.MainFragment;

/**
 * Main fragment controller
 */
public class MainFragmentController extends BaseFragmentController<MainFragment> {
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();

    /**
     * True while a push token upload is in flight, so sendPushTokenToServer does not start a
     * second one.
     */
    public boolean isPushBeingSendToServer = false;

    public MainFragmentController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    /**
     * Builds the profile header from the stored city and the login state. A missing or blank city,
     * or a failed query that delivers a null city, falls back to the cities title. The name falls
     * back to the my-profile string when logged out or when no name is stored. Photo and phone
     * stay null when logged out, and a stored phone goes through FitHelper.phoneFormat before
     * display.
     */
    private void initUserInfo() {
        FitApp.getRealmHelper()
                .getCity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((city, throwable) -> {
                    String cityName = null;
                    if (city != null && city.isPresent()) {
                        cityName = city.get().getName();
                    }
                    String userName = ResourceHelper.getStringFromRes(R.string.my_profile);
                    String userPhoto = null;
                    String phone = null;
                    boolean isLogin = hawkHelper.isLogin();
                    if (cityName == null || cityName.isEmpty()) {
                        cityName = ResourceHelper.getStringFromRes(R.string.title_activity_cities);
                    }
                    if (isLogin) {
                        userPhoto = hawkHelper.getUserPhoto();
                        String tituleUserName = hawkHelper.getUserName();
                        if (tituleUserName != null && !tituleUserName.isEmpty()) {
                            userName = tituleUserName;
                        }
                        phone = hawkHelper.getUserPhone();
                        phone = FitHelper.phoneFormat(phone);
                    }
                    if (fragment != null) {
                        fragment.setupProfileInfo(isLogin, userPhoto, userName, phone, cityName);
                    }
                });
    }

    public void loadAlarms() {
        if (fragment != null) {
            if (fragment.getActivity() != null) {
                if (fragment.getActivity() instanceof AlarmsLoader) {
                    setupAlarms(((AlarmsLoader) fragment.getActivity()).loadAlarms());
                }
            }
        }
    }

    /**
     * Codes 0 and 1 show loading and message 0, and other codes are ignored. Code 2 reads whether
     * any car exists together with all stored alarms. getAllAlarms yields a pair of collections,
     * which are merged first then second. With no cars or no alarms, message 1 is shown; otherwise
     * the first two alarms are shown.
     */
    public void setupAlarms(int code) {
        if (fragment != null) {
            switch (code) {
                case 0:
                    fragment.alarmsOnLoad(true);
                    break;
                case 1:
                    fragment.showAlarmMessage(0);
                    break;
                case 2:
                    FitApp.getRealmHelper().hasCars()
                            .flatMap(hasCars -> FitApp.getRealmHelper().getAllAlarms().map(alarmsFromDb -> new Pair<>(hasCars, alarmsFromDb)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result, error) -> {
                                // A failed query delivers a null result, and the section is then
                                // left as it was.
                                if (result == null) {
                                    return;
                                }
                                boolean hasCars = result.first;
                                Pair alarmsFromDb = result.second;
                                if (hasCars) {
                                    List alarms = new ArrayList<>();
                                    alarms.addAll((Collection) alarmsFromDb.first);
                                    alarms.addAll((Collection) alarmsFromDb.second);

                                    List alarmsVin = new ArrayList<>();
                                    if (alarms.size() > 2) {
                                        for (int i = 0; i < 2; i++) {
                                            alarmsVin.add(alarms.get(i));
                                        }
                                    } else {
                                        alarmsVin.addAll(alarms);
                                    }

                                    if (!alarmsVin.isEmpty()) {
                                        fragment.setupAlarms(alarmsVin);
                                    } else {
                                        fragment.showAlarmMessage(1);
                                    }
                                } else {
                                    fragment.showAlarmMessage(1);
                                }

                            });
                    break;
            }
        }
    }

    /**
     * Forces a reload: the loading state is shown before the activity is asked to fetch again. The
     * fragment must be attached when this is called.
     */
    public void loadReservationRequired() {
        fragment.reservationOnLoad(true);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null
                && activity instanceof ReservationLoader) {
            ((ReservationLoader) activity).forceLoadReservations();
        }
    }

    public void cancelReservation(Bundle bundle) {
        if (fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null
                    && activity instanceof ReservationLoader) {
                ((ReservationLoader) activity).cancelReservation(bundle);
            }
        }
    }

    /**
     * Passes the activity's current reservation status code to setupReservation. The fragment must
     * be attached when this is called.
     */
    public void loadReservation() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null
                && activity instanceof ReservationLoader) {
            setupReservation(((ReservationLoader) activity).loadReservations());
        }
    }

    /**
     * Code 0 shows loading, 1 shows message 1 and 3 shows message 0. Code 2 shows the loaded
     * reservations in the slider, or message 2 when the list is empty and message 1 when it is
     * null. Other codes are ignored.
     */
    public void setupReservation(int status) {
        if (fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            switch (status) {
                case 0:
                    fragment.reservationOnLoad(true);
                    break;
                case 1:
                    fragment.reservationShowMessage(1);
                    break;
                case 2:
                    if (activity != null && activity instanceof ReservationLoader) {
                        List<Service> services = ((ReservationLoader) activity).getReservations();
                        if (services != null) {
                            if (!services.isEmpty()) {
                                fragment.setUpReservationSlider(services);
                            } else {
                                fragment.reservationShowMessage(2);
                            }
                        } else {
                            fragment.reservationShowMessage(1);
                        }
                    }
                    break;
                case 3:
                    fragment.reservationShowMessage(0);
                    break;
            }
        }
    }

    public void loadRecommendation() {
        if (fragment != null) {
            if (fragment.getActivity() != null) {
                if (fragment.getActivity() instanceof RecommendationsLoader) {
                    setupRecommendation(((RecommendationsLoader) fragment.getActivity()).loadRecommendations());
                }
            }
        }
    }

    /**
     * Uses the same code scheme as the garage screen, but the activity's whole list is shown. The
     * list is cut to its first two entries through subList, which is a view of that list. A null
     * or empty list gives message 1, and code 3 hides the section.
     */
    public void setupRecommendation(int code) {
        if (fragment != null) {
            switch (code) {
                case 0:
                    fragment.recommendationOnLoad(true);
                    break;
                case 1:
                    fragment.showRecommendationMessage(0);
                    break;
                case 2:
                    if (fragment.getActivity() != null && fragment.getActivity() instanceof RecommendationsLoader) {
                        List<Recommendation> recommendations = ((RecommendationsLoader) fragment.getActivity()).getRecommendationList();
                        if (recommendations != null) {
                            if (!recommendations.isEmpty()) {
                                if (recommendations.size() > 2) {
                                    recommendations = recommendations.subList(0, 2);
                                }
                                fragment.setupRecommendation(recommendations);
                            } else {
                                fragment.showRecommendationMessage(1);
                            }
                        } else {
                            fragment.showRecommendationMessage(1);
                        }
                    } else {
                        fragment.showRecommendationMessage(0);
                    }
                    break;
                case 3:
                    fragment.hideRecommendation();
                    break;
            }
        }
    }

    /**
     * Uploads the push token only when no upload is in flight and the token is not yet
     * synchronized; otherwise the chain completes with false and nothing is sent. The flag is set
     * before the request and cleared in doFinally, whether the upload succeeds or fails.
     */
    private void sendPushTokenToServer() {
        Single.just(!isPushBeingSendToServer && !FitApp.getFirebaseHelperHelper().isPushTokenSynchronized())
                .flatMap(isNeedToSendToServer -> {
                    if (isNeedToSendToServer) {
                        isPushBeingSendToServer = true;
                        return FitApp.getFirebaseHelperHelper().sendPushTokenToServer()
                                .doFinally(() -> isPushBeingSendToServer = false);
                    } else {
                        return Single.just(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isTokenSendToServer, throwable) -> {
                    if (Boolean.TRUE.equals(isTokenSendToServer)) {
                        isPushBeingSendToServer = false;
                    }
                });
    }

    @Override
    public void onFragmentAttach() {
        initUserInfo();
        loadRecommendation();
        loadAlarms();

        sendPushTokenToServer();
    }

    @Override
    public void onFragmentRefresh() {
        initUserInfo();
    }
}
