/*
 * Drives the user profile screen: on attach it shows the logged-in layer, photo, name, phone,
 * birthday and city. Edits to photo, name and birthday are held as pending values that override
 * the stored profile; null means unedited, and userDataChange compares them with the stored values
 * to show or hide the save button. updateUserInfo sends the pending values and clears them on
 * success. Logout runs a chain: the logout request, then reading the active city, the local logout
 * step, requesting a device token, and registering the city again to obtain a new auth token.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Authentication;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.CreateCar;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.domain.entities.User;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ProfileInfoUpdateHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.main.UserProfileFragment;

import app.support.rx.reservation.selection.CityPassFunction;

public class UserProfileController extends BaseFragmentController<UserProfileFragment> {
    /**
     * Pending photo; non-null always counts as a change, including the empty Images that
     * onDeletePhoto sets.
     */
    public Images image;
    public String birthday;
    public String userName;
    /**
     * Receives the city attribute after a logout and the avatar event when a photo is added.
     */
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();

    public UserProfileController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    @Override
    public void onFragmentAttach() {
        setupLayer();
        setupUserPhoto();
        setupUserField();
        setupCity();
    }

    /**
     * A null optional or a failed read counts as no city: the fragment is asked to open city
     * selection and the label falls back to the resource title. The throwable itself is not
     * inspected.
     */
    private void setupCity() {
        if (fragment != null) {
            FitApp.getRealmHelper()
                    .getCity()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((cityOptional, throwable) -> {
                        String cityName = ResourceHelper.getStringFromRes(R.string.title_activity_cities);
                        if (cityOptional == null || !cityOptional.isPresent()) {
                            if (fragment != null) fragment.startCityActivity();
                        } else {
                            City city = cityOptional.get();
                            cityName = city.getName();
                        }
                        if (fragment != null) {
                            fragment.setupCommonField(cityName);
                        }
                    });
        }
    }

    private void setupLayer() {
        if (fragment != null) {
            fragment.showLayer(hawkHelper.isLogin());
        }
    }

    private void setupUserField() {
        if (fragment != null) {
            if (hawkHelper.isLogin()) {
                String phone = FitHelper.phoneFormat(hawkHelper.getUserPhone());
                // Pending edits take priority, so a redraw after a date pick keeps a name typed
                // but not yet saved.
                String userName = this.userName == null ? hawkHelper.getUserName() : this.userName;
                String birthday = this.birthday == null ? hawkHelper.getUserBirthDate() : this.birthday;
                fragment.setupUserBlock(true, phone, userName, birthday);
            } else {
                fragment.setupUserBlock(false, null, null, null);
            }
            showSaveButton();
        }
    }

    private void setupUserPhoto() {
        if (hawkHelper.isLogin()) {
            // A pending image shows its medium size; otherwise the stored photo is used.
            String photo = this.image != null ? this.image.getMedium() : hawkHelper.getUserPhoto();
            if (fragment != null) {
                fragment.setImage(photo);
                showSaveButton();
            }
        }
    }

    public void onLogoutButtonPressed() {
        if (fragment != null) {
            // Pending edits are discarded first so the save button hides before the logout starts.
            setChangeNone();
            showSaveButton();
            // The dialog cannot be cancelled and stays until hideProgressIndicator runs at the end
            // of the chain.
            ProgressDialog progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setMessage(ResourceHelper.getStringFromRes(R.string.exit));
            progressDialog.setCancelable(false);
            progressDialog.show();
            CommonUtils.applyApiConversion(retrofit.logout(new DataContent(hawkHelper.getToken())).subscribeOn(Schedulers.computation()))
                        .flatMap(o -> FitApp.getRealmHelper().getActiveCity()
                        .flatMap(cityOptional -> {
                            // Without an active city there is nothing to register for the
                            // logged-out session, so the chain fails and onDataError reports it.
                            if (!cityOptional.isPresent()) {
                                return Single.error(new Throwable());
                            } else {
                                // The city is copied out of Realm before the later steps use it.
                                return FitHelper.onLogoutSuccess().map(new CityPassFunction(City.copyFromRealm(cityOptional.get())));
                            }
                        }))
                        .flatMap(city -> getUnauthToken((City) city))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber() {
                            @Override
                            public void hideProgressIndicator() {
                                if (progressDialog != null) {
                                    DialogManager.hideProgressDialog(progressDialog);
                                }
                            }

                            @Override
                            public void onDataError(AppError error) {
                                if (fragment != null) {
                                    DialogManager.showDialogMessage(fragment.getActivity().getSupportFragmentManager(),
                                            error.getMessage());
                                    // Redraws the whole screen from stored state after a failed
                                    // logout, since the pending edits were already cleared.
                                    onFragmentAttach();
                                }
                            }

                            @Override
                            public void onDataLoad(Object data) {
                                Authentication authentication = (Authentication) data;
                                if (fragment != null) {
                                    fragment.changeBonusItem();
                                    ((NavigationMethod) fragment.getActivity()).closeCurrentFragment();
                                }
                            }
                        });
        }
    }

    /**
     * The emitted token info is not used; the device token is read from hawkHelper after the token
     * chain succeeds.
     */
    private Single<Authentication> getUnauthToken(City city) {
        return FitApp.getFirebaseHelperHelper().createRequestDeviceTokenChain()
                .flatMap(tokenInfo ->
                        send(new DataContent(User.builder()
                                .withCityId(city.getId())
                                .withDeviceToken(hawkHelper.getDeviceToken()).create()), city));
    }

    /**
     * The active city is saved only after setCity succeeds, so a failed request leaves the stored
     * city unchanged.
     */
    private Single<Authentication> send(DataContent dataContent, City city) {
        return CommonUtils.applyApiConversion(retrofit.setCity(dataContent))
                .flatMap(authentication -> FitApp.getRealmHelper().saveActiveCity(city).flatMap(c -> {
                    yandexAnalytics.onStringProfileAttribute(AnalyticsProfileEvents.city_selected,c.getName());
                    // Only when no token is stored are the returned auth token saved and the
                    // device token marked as sent; an existing token is kept.
                    if (hawkHelper.getToken() == null) {
                        hawkHelper.setDeviceTokenSend(true);
                        hawkHelper.setToken(authentication.getAuth_token());
                    }
                    return Single.just(authentication);
                }))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * An empty Images marks the photo for removal: it counts as a change, and updateUserInfo sends
     * image id 0 when its id is not positive.
     */
    public void onDeletePhoto() {
        image = new Images();
        setupUserPhoto();
    }

    public void onImageLoaded(Images image) {
        this.image = image;
        yandexAnalytics.onEvent(AnalyticsEvents.add_avatar_toprofile);
        setupUserPhoto();
    }

    public void onNameChange(String name) {
        userName = name;
        showSaveButton();
    }

    /**
     * monthOfYear is zero-based, hence the +1: day 5, month 2, year 1990 gives "05/03/1990".
     */
    public void onDataSet(int year, int monthOfYear, int dayOfMonth) {
        birthday = String.format(Locale.getDefault(), BIRTHDAY_SHOW_FORMAT, dayOfMonth, monthOfYear + 1, year);
        setupUserField();
    }

    public void showSaveButton() {
        if (fragment != null) {
            fragment.showSaveButton(userDataChange());
        }
    }

    /**
     * Choosing the stored name or birthday again counts as no change, so the save button hides.
     */
    private boolean userDataChange() {
        if (image != null) return true;
        if (userName != null && !userName.equals(hawkHelper.getUserName())) return true;
        if (birthday != null && !birthday.equals(hawkHelper.getUserBirthDate())) return true;
        return false;
    }

    public void updateUserInfo() {
        if (fragment != null) {
            if (userDataChange()) {
                ProgressDialog progressDialog =
                        DialogManager.initAndShowNoCancelableProgressDialog(fragment.getActivity(),
                                ResourceHelper.getStringFromRes(R.string.wait), true);
                // Name and birthday come from the pending fields, so an unedited one is sent as
                // null.
                CreateCar dataForNetwork = new CreateCar(hawkHelper.getToken(), userName, null, null);
                dataForNetwork.getOwner().setBirthday(birthday);
                // With no pending image the image id is left unset; otherwise a positive id is
                // sent as is, and anything else as 0.
                if (image != null) {
                    if (image.getId() > 0L) {
                        dataForNetwork.getOwner().setImage_id(image.getId());
                    } else {
                        dataForNetwork.getOwner().setImage_id(0L);
                    }
                }
                CommonUtils.applyApiConversion(retrofit.updateOwner(dataForNetwork).subscribeOn(Schedulers.computation()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiSubscriber() {
                                @Override
                                public void hideProgressIndicator() {
                                    if (progressDialog != null) {
                                        DialogManager.hideProgressDialog(progressDialog);
                                    }
                                }

                                @Override
                                public void onDataError(AppError error) {
                                    if (fragment != null) {
                                        DialogManager.showDialogMessage(fragment.getFragmentManager(),
                                                ResourceHelper.getStringFromRes(R.string.save_error));
                                    }
                                }

                                @Override
                                public void onDataLoad(Object data) {
                                    // The returned owner updates the stored profile before the
                                    // pending edits are cleared, so later redraws read the new
                                    // values.
                                    ProfileInfoUpdateHelper.update((CreateCar.Owner) data);
                                    setChangeNone();
                                    if (fragment != null) {
                                        FragmentActivity activity = fragment.getActivity();
                                        if (activity != null) activity.onBackPressed();
                                    }
                                }
                            });
            }
        }
    }

    /**
     * Returns the screen to "no edits", which makes userDataChange false.
     */
    private void setChangeNone() {
        image = null;
        birthday = null;
        userName = null;
    }

    /**
     * Day and month are zero-padded to two digits and the year is padded to width 4, in the order
     * day/month/year.
     */
    public static final String BIRTHDAY_SHOW_FORMAT = "%02d/%02d/%4d";
}
