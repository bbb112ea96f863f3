package ru.jalvetix.mobile.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.InputType;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.livetexchat.BradetroChatActivity;
import ru.jalvetix.mobile.presentation.auth.AuthorizationActivity;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.cardata.CarBodyActivity;
import ru.jalvetix.mobile.presentation.cardata.CarDataActivity;
import ru.jalvetix.mobile.presentation.cardata.CarDataActivityWithSettingCurrent;
import ru.jalvetix.mobile.presentation.cardata.MarkActivity;
import ru.jalvetix.mobile.presentation.cardata.ModelActivity;
import ru.jalvetix.mobile.presentation.cardata.SelectedUserCarsActivity;
import ru.jalvetix.mobile.presentation.cardata.UserCarsActivity;
import ru.jalvetix.mobile.presentation.cities.CitiesActivity;
import ru.jalvetix.mobile.presentation.custom.MaskedEditText;
import ru.jalvetix.mobile.presentation.main.AddReviewFragment;
import ru.jalvetix.mobile.presentation.main.AlarmCreateFragment;
import ru.jalvetix.mobile.presentation.main.AlarmEditFragment;
import ru.jalvetix.mobile.presentation.main.AlarmMileageFragment;
import ru.jalvetix.mobile.presentation.main.AllAlarmFragment;
import ru.jalvetix.mobile.presentation.main.AutoServiceCardFragment;
import ru.jalvetix.mobile.presentation.main.BaseActivity;
import ru.jalvetix.mobile.presentation.main.BirthdayPushFragment;
import ru.jalvetix.mobile.presentation.main.CarHireCardFragment;
import ru.jalvetix.mobile.presentation.main.EvacuatorPricesFragment;
import ru.jalvetix.mobile.presentation.main.HireSelectedFragment;
import ru.jalvetix.mobile.presentation.main.InviteFriendsListFragment;
import ru.jalvetix.mobile.presentation.main.NewsAndStockListFragment;
import ru.jalvetix.mobile.presentation.main.QualityControlMessageFragment;
import ru.jalvetix.mobile.presentation.main.RecommendationsFragment;
import ru.jalvetix.mobile.presentation.main.RequestFragment;
import ru.jalvetix.mobile.presentation.main.ReservationFragment;
import ru.jalvetix.mobile.presentation.main.ServiceBookDetailFragment;
import ru.jalvetix.mobile.presentation.main.ServiceBookFragment;
import ru.jalvetix.mobile.presentation.main.ThirdPartyLibsFragment;
import ru.jalvetix.mobile.presentation.main.UserMassageFragment;
import ru.jalvetix.mobile.presentation.main.UserProfileFragment;
import ru.jalvetix.mobile.presentation.main.WebViewFragment;
import ru.jalvetix.mobile.presentation.photocrop.ScissorsActivity;
import ru.jalvetix.mobile.presentation.releasenotes.ReleaseNotesActivity;

/**
 * Static entry points for starting activities and fragments, and for handing off to calls, maps
 * and SMS apps.
 */
public class ActivityHelper {

    public static final String FINISH_START_ANIMATION = "finish_start_animation";
    public static final String FINISH_END_ANIMATION = "finish_end_animation";

    public static void closeAllToRoot(FragmentActivity activity) {
        // Only activities implementing NavigationMethod can unwind their stack. Any other
        // activity, or null, is ignored.
        if (activity != null && activity instanceof NavigationMethod) {
            ((NavigationMethod) activity).closeAllToRoot();
        }
    }

    /**
     * Initiate a phone call
     *
     * @param phoneNumber - number to call
     * @param activity    - activity
     */
    public static void doCall(String phoneNumber, Activity activity) {
        // A null number does nothing. No dialog and no dialer are shown.
        if (phoneNumber != null) {
            // Expects the number without a country code. A 10-digit number becomes "+7" followed
            // by those digits.
            phoneNumber = "+7" + phoneNumber;
            // The lambda needs an effectively final copy because phoneNumber was reassigned above.
            final String callTel = phoneNumber;
            new RxPermissions(activity)
                    .requestEach(Manifest.permission.CALL_PHONE)
                    .any(permission -> permission.granted)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent intentPhone = new Intent(Intent.ACTION_CALL);
                            intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentPhone.setData(Uri.parse("tel:" + callTel));
                            // ACTION_CALL needs CALL_PHONE at the moment of the call. Without it,
                            // the method returns and nothing is launched.
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            activity.startActivity(intentPhone);
                        } else {
                            // Without the permission, the dialer opens with the number filled in,
                            // which needs no permission.
                            Intent intentPhone = new Intent(Intent.ACTION_DIAL);
                            intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentPhone.setData(Uri.parse("tel:" + callTel));
                            activity.startActivity(intentPhone);
                        }
                    });
        }
    }

    /**
     * Open google maps.
     *
     * @param context the context
     * @param dstLat  Lat
     * @param dstLon  lon
     */
    public static void openGoogleMaps(Context context, float dstLat, float dstLon) {
        // The navigation URI starts a route to the coordinates. Floats print in decimal form, for
        // example "q=55.75,37.61".
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + dstLat + "," + dstLon);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Pinned to the Google Maps package, so a device without it gets the toast and no
        // analytics event.
        mapIntent.setPackage("com.google.android.apps.maps");
        AnalyticsEventsInterface analytics = FitApp.getAnalyticsHelper();
        if (FitHelper.canOpenIntent(context, mapIntent)) {
            analytics.onEventWithParameters(AnalyticsEvents.contact_route, OrderInitHelper.getEventMap("google"));
            context.startActivity(mapIntent);
        } else {
            Toast.makeText(context, R.string.maps_not_installed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Настраивает текстовый элемент для ввода телефона, вставляет в него телефон пользователя.
     *
     * @param editText      корректируемый текстовый элемент
     * @param hintTextColor цвет placeholder'a
     */
    public static void setupPhoneEditText(MaskedEditText editText, @ColorInt int hintTextColor) {
        // The mask fixes the "+7 (" prefix, so the stored user phone is expected without it.
        editText.setMask("+7 (999) 999-99-99");
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setPlaceholder('_');
        // 0 means "keep the default hint colour"; any other value replaces it.
        if (hintTextColor != 0) {
            editText.setHintTextColor(hintTextColor);
        }
        String phoneNumber = FitApp.getHawkHelper().getUserPhone();
        editText.setText(phoneNumber);
        // Index 4 puts the cursor right after "+7 (", the first digit the user types.
        editText.setSelection(4);
    }

    /**
     * Запускает главное активити с показом экрана контактов
     */
    public static void showContactsListScreen() {
        Context context = FitApp.getContext();
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required. CLEAR_TOP
        // drops screens above an existing BaseActivity.
        context.startActivity(new Intent(context, BaseActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("EXTRA_SHOW_CONTACTS", true)
        );
    }

    /**
     * Stat menu calculator evacuator fragment.
     *
     * @param context the context
     */
    public static void showEvacuatorPricesFragment(Context context) {
        ActivityHelper.startFragment(context, EvacuatorPricesFragment.getInstance());
    }

    /**
     * Stat request from calculator evacuator fragment.
     *
     * @param context         the context
     * @param latitudeFrom    the latitude from
     * @param longitudeFrom   the longitude from
     * @param asAnyRequest    the as any request
     * @param serviceIdEntity the service id entity
     */
    public static void showRequestFragment(Context context, double latitudeFrom, double longitudeFrom, boolean asAnyRequest, int serviceIdEntity) {
        ActivityHelper.startFragment(context, RequestFragment.getInstance(latitudeFrom, longitudeFrom, asAnyRequest, serviceIdEntity));
    }

    /**
     * Запускает Яндекс.Навигатор и строит маршрут до точки с заданными координатами
     *
     * @param context         контекст
     * @param applicationName имя приложения: ru.yandex.yandexnavi (Яндекс.Навигатор) или ru.yandex.yandexmaps (Яндекс.Карты)
     * @param latitudeTo      широта места назначения
     * @param longitudeTo     долгота места назначения
     * @return true, если приложение было успешно запущено, false в противном случае
     */
    public static boolean showYandexNavigator(Context context, String applicationName, double latitudeTo, double longitudeTo) {
        // The action is derived from the package, for example
        // "ru.yandex.yandexmaps.action.BUILD_ROUTE_ON_MAP".
        String actionName = applicationName + ".action.BUILD_ROUTE_ON_MAP";
        Intent yandexMapIntent = new Intent(actionName);
        yandexMapIntent.setPackage(applicationName);
        AnalyticsEventsInterface analytics = FitApp.getAnalyticsHelper();
        // Returns false without logging or launching when no app handles the intent, leaving the
        // fallback to the caller.
        if (FitHelper.canOpenIntent(context, yandexMapIntent)) {
            String analyticsEvent;
            if (applicationName == "ru.yandex.yandexnavi") {
                analyticsEvent = "ya_nav";
            } else {
                analyticsEvent = "ya_map";
            }
            analytics.onEventWithParameters(AnalyticsEvents.contact_route, OrderInitHelper.getEventMap(analyticsEvent));
            // Only the destination is passed, as doubles.
            yandexMapIntent.putExtra("lat_to", latitudeTo);
            yandexMapIntent.putExtra("lon_to", longitudeTo);
            context.startActivity(yandexMapIntent);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Служит для запуска активити для авторизации
     *
     * @param context the context
     */
    public static void startAuthorizationActivity(Context context) {
        context.startActivity(new Intent(context, AuthorizationActivity.class));
    }

    /**
     * Служит для запуска активити для авторизации
     *
     * @param fragment the fragment
     */
    public static void startAuthorizationActivityForResult(Fragment fragment) {
        // The result comes back to the fragment's onActivityResult with request code 33.
        fragment.startActivityForResult(new Intent(fragment.getContext(), AuthorizationActivity.class), AuthorizationActivity.AUTHORIZATION_REQUEST_CODE);
    }

    /**
     * Служит для запуска активити для выбора из списка типа кузова
     *
     * @param context     the context
     * @param selectedCar the selected car
     */
    public static void startCarBodyActivity(Context context, String selectedCar) {
        // The context must be a FragmentActivity, or the cast below throws. The result arrives
        // with code 2002.
        Intent i = new Intent(context, CarBodyActivity.class);
        i.putExtra(CarBodyActivity.SELECT_CAR_BODY, selectedCar);
        ((FragmentActivity) context).startActivityForResult(i, CarDataActivity.SELECT_CAR_BODY);
    }

    /**
     * Служит для запуска активити для выбора авто
     *
     * @param context       the context
     * @param userCarsSelectedId the selected car
     * @param pushType      the push type
     */
    public static void startCarDataActivity(Context context, long userCarsSelectedId, String pushType) {
        Intent i = new Intent(context, CarDataActivity.class);
        i.putExtra(CarDataActivity.CAR_ID, userCarsSelectedId);
        i.putExtra("push_type", pushType);
        context.startActivity(i);
    }

    /**
     * Служит для запуска активити для авто с активностью
     *
     * @param context the context
     */
    public static void startCarDataWitActiveActivity(Context context) {
        context.startActivity(new Intent(context, CarDataActivityWithSettingCurrent.class));
    }

    /**
     * Служит для запуска активити для выбора города
     *
     * @param finishStartAnimation the finish start animation
     * @param finishEndAnimation   the finish end animation
     * @param context              the context
     */
    public static void startCityActivity(Context context, int finishStartAnimation, int finishEndAnimation, int startAnimAct, int endAnimAct) {
        // endAnimAct is stored under FINISH_START_ANIMATION and startAnimAct under
        // FINISH_END_ANIMATION, so readers of these keys get them in that pairing.
        Intent i = new Intent(context, CitiesActivity.class);
        i.putExtra(ActivityHelper.FINISH_START_ANIMATION, endAnimAct);
        i.putExtra(ActivityHelper.FINISH_END_ANIMATION, startAnimAct);
        context.startActivity(i);
        // Passing -1 for either value skips the fixed push-up transition. Otherwise the context
        // must be a FragmentActivity.
        if (finishStartAnimation > -1 && finishEndAnimation > -1) {
            ((FragmentActivity) context).overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
        }
    }

    /**
     * Start fragment.
     *
     * @param context  the context
     * @param fragment the fragment
     */
    public static void startFragment(Context context, Fragment fragment) {
        // A null context, a context without NavigationMethod, or a null fragment is silently
        // ignored.
        if (context == null || !(context instanceof NavigationMethod) || fragment == null) {
            return;
        }
        ((NavigationMethod) context).addFragmentWithAnimation(fragment);
    }

    /**
     * Служит для запуска фрагмента для добавления оценки автосервисам
     *
     * @param context   the context
     * @param serviceId the service id
     */
    public static void startFragmentAddReview(Context context, long serviceId, long userCarsId, String realmType) {
        startFragment(context, AddReviewFragment.getInstance(serviceId, userCarsId, realmType));
    }

    /**
     * Служит для запуска фрагмента для создания напоминаний
     *
     * @param context the context
     */
    public static void startFragmentAlarmEditAndCreate(Context context, long id) {
        startFragment(context, AlarmEditFragment.getInstance(id));
    }

    /**
     * Служит для запуска фрагмента для показа всех напоминаний
     *
     * @param context the context
     */
    public static void startFragmentAllAlarmNavigation(Context context) {
        startFragment(context, AllAlarmFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для показа информации об автосервисе
     *
     * @param context   the context
     * @param serviceId the service id
     */
    public static void startFragmentAutoServiceCard(Context context, String serviceId) {
        startFragment(context, AutoServiceCardFragment.getInstance(serviceId));
    }

    /**
     * Служит для запуска фрагмента для показа информации о дне рождения
     *
     * @param context the context
     * @param name    the name
     */
    public static void startFragmentBirthdayPush(Context context, String name) {
        startFragment(context, BirthdayPushFragment.getInstance(name));
    }

    /**
     * Служит для запуска фрагмента для открытия фрагмента брони машин для аренды с настройками
     *
     * @param context the context
     * @param carId   the car id
     */
    public static void startFragmentCarsHireCard(Context context, long carId) {
        startFragment(context, CarHireCardFragment.getInstance(carId));
    }

    /**
     * Служит для запуска фрагмента для открытия настроек бронирования машин для аренды
     *
     * @param context the context
     */
    public static void startFragmentCarsHireSelected(Context context) {
        startFragment(context, HireSelectedFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для создания будильника
     *
     * @param context the context
     */
    public static void startFragmentCreateAlarm(Context context) {
        startFragment(context, AlarmCreateFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для записи на осмотр в автосервис
     *
     * @param context   the context
     * @param serviceId the service id
     */
    public static void startFragmentEntryToService(Context context, String serviceId) {
        startFragment(context, ReservationFragment.getInstance(serviceId));
    }

    /**
     * Служит для запуска фрагмента для записи на осмотр в автосервис с критериями поиска по скидкам
     *
     * @param context   the context
     * @param isActions the is actions
     */
    public static void startFragmentEntryToServiceDiscount(Context context, boolean isActions) {
        startFragment(context, ReservationFragment.getInstance(isActions));
    }

    /**
     * Служит для запуска фрагмента для записи на осмотр в автосервис
     *
     * @param context the context
     */
    public static void startFragmentEntryToServiceNavigation(Context context) {
        startFragment(context, ReservationFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для записи в автосервис
     *
     * @param context the context
     */
    public static void startFragmentEntryToServiceNew(Context context) {
        startFragment(context, ReservationFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для записи в автосервис по ремонту
     *
     * @param context the context
     */
    public static void startFragmentEntryToServiceRepair(Context context) {
        startFragment(context, ReservationFragment.getRepairInstance());
    }

    /**
     * Служит для запуска фрагмента для записи в автосервис по мойке
     *
     * @param context the context
     */
    public static void startFragmentEntryToServiceWash(Context context) {
        startFragment(context, ReservationFragment.getWashInstance());
    }

    /**
     * Служит для запуска фрагмента для записи в автосервис c определенными Id сервисов
     *
     * @param context     the context
     * @param servicesIds the service Id
     */
    public static void startFragmentEntryToServiceWithServicesIds(Context context, ArrayList<String> servicesIds) {
        // No single service id is given; only the list selects the services.
        startFragment(context, ReservationFragment.getInstance(null, servicesIds));
    }

    /**
     * Start fragment for result.
     *
     * @param activity       the activity
     * @param to             the to
     * @param from           the from
     * @param requestQueue   the request queue
     */
    public static void startFragmentForResult(Activity activity, Fragment to, Fragment from, int requestQueue) {
        // Only NavigationMethod activities can deliver fragment results. Anything else, including
        // null, is ignored.
        if (activity == null || !(activity instanceof NavigationMethod)) {
            return;
        }
        ((NavigationMethod) activity).startFragmentForResult(to, from, requestQueue, 1);
    }

    /**
     * Служит для запуска пригалшения с помощью контактов
     *
     * @param context the context
     */
    public static void startFragmentInviteFriendsList(Context context) {
        startFragment(context, InviteFriendsListFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для показа всех актуальных акций
     *
     * @param context the context
     */
    public static void startFragmentNewsAndActionsNew(Context context) {
        startFragment(context, NewsAndStockListFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для открытия пробега для напоминания создания или редактирования
     *
     * @param context the context
     * @param dataId  the data id
     */
    public static void startFragmentOpenAlarmMileage(Context context, String dataId) {
        startFragment(context, AlarmMileageFragment.getInstance(dataId));
    }

    /**
     * Служит для запуска фрагмента для открытия фрагмента с сообщением о контроле качества
     *
     * @param context the context
     * @param message the message
     */
    public static void startFragmentQualityControlMessage(Context context, String message) {
        startFragment(context, QualityControlMessageFragment.getInstance(message));
    }

    /**
     * Служит для запуска фрагмента для получения рекомендация на осмотр и других видов работ
     *
     * @param context the context
     */
    public static void startFragmentRecommendations(Context context) {
        startFragment(context, RecommendationsFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для получения рекомендация на осмотр и других видов работ
     *
     * @param context the context
     */
    public static void startFragmentRecommendationsNavigation(Context context) {
        startFragment(context, RecommendationsFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для сервисной книжки
     *
     * @param context the context
     */
    public static void startFragmentServiceBookNavigation(Context context) {
        startFragment(context, ServiceBookFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для показа деатальной информации по сервисной книжке
     *
     * @param context     the context
     * @param idServiceID the id service id
     */
    public static void startFragmentShowDetailServiceBook(Context context, long idServiceID) {
        startFragment(context, ServiceBookDetailFragment.getInstance(idServiceID));
    }

    /**
     * Служит для запуска фрагмента для показа по использованным библиотекам
     */
    public static void startFragmentThirdPartyLibs(Context context, String title, String[] licenses) {
        startFragment(context, ThirdPartyLibsFragment.getInstance(title, licenses));
    }

    /**
     * Служит для запуска фрагмента для предоставления пользовательского сообщения
     *
     * @param context the context
     */
    public static void startFragmentUserMessage(Context context) {
        startFragment(context, UserMassageFragment.getInstance());
    }

    /**
     * Служит для запуска фрагмента для предоставления веб-страницы пользователю
     *
     * @param context the context
     * @param url     the url
     */
    public static void startFragmentWebview(Context context, String url) {
        startFragment(context, WebViewFragment.getInstance(url));
    }

    /**
     * Start bradetro chat activity.
     *
     * @param context the context
     */
    public static void startBradetroChatActivity(Context context) {
        context.startActivity(new Intent(context, BradetroChatActivity.class));
    }

    /**
     * Запускает главное активити
     *
     * @param context контекст
     */
    public static void startMainActivity(Context context) {
        // Showing the cars after unregistration takes priority. Otherwise, nothing starts while
        // FitHelper.openMainActivity is set.
        if (FitApp.getHawkHelper().needsShowCarsAfterUnregService()) {
            startSelectedUserCarsActivity(context);
        } else {
            if (!FitHelper.openMainActivity){
                startMainActivity(context, true);
            }
        }
    }

    /**
     * Запускает активити с главным меню, если город уже был выбран,
     * в противном случае запускает активити с выбором города
     *
     * @param context activity context
     */
    public static void startMainActivityOrShowCities(Context context) {
        // Handled on the main thread because both branches start activities.
        FitApp.getRealmHelper()
                .getCity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((citiesOptional, throwable) -> {
                    if (throwable == null && citiesOptional != null && citiesOptional.isPresent()) {
                        startMainActivity(context);
                    } else {
                        // The -1 values suppress the transition animation.
                        startCityActivity(context, -1, -1, -1, -1);
                    }
                });
    }

    /**
     * Служит для запуска активити для выбора марки авто
     *
     * @param activity    the activity
     * @param selectedCar the selected car
     */
    public static void startMarkaActivity(Activity activity, String selectedCar) {
        Intent i = new Intent(activity, MarkActivity.class);
        // The extra is added only for a non-null mark, so the receiver can tell "no preselection"
        // by its absence.
        if (selectedCar != null)
            i.putExtra("MarkId", selectedCar);
        activity.startActivityForResult(i, MarkActivity.CAR_MARK_REQUEST_CODE);
    }

    /**
     * Служит для запуска активити для выбора моделей авто
     *
     * @param activity    the activity
     * @param selectedMarkId the selected mark id
     * @param selectedModelId  the selected model id
     */
    public static void startModelActivity(Activity activity, String selectedMarkId, String selectedModelId) {
        Intent i = new Intent(activity, ModelActivity.class);
        i.putExtra("MarkId", selectedMarkId);
        if (selectedModelId != null)
            i.putExtra("ModelId", selectedModelId);
        // The result arrives with request code 34. MarkId is always put, even when null.
        activity.startActivityForResult(i, ModelActivity.CAR_MODEL_REQUEST_CODE);
    }

    /**
     * Служит для запуска активити для телефонной книги
     *
     * @param fragment the fragment
     */
    public static void startPhoneBook(Fragment fragment) {
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact URI returns to the fragment with request code 0.
        fragment.startActivityForResult(i, RequestCode.PICK_CONTACT);
    }

    /**
     * Служит для запуска активити для демонстрации списка изменений версии приложения
     *
     * @param context   the context
     * @param urls      the urls
     * @param versions  the versions
     */
    public static void startReleaseNotesActivity(Context context, String[] urls, String[] versions) {
        Intent i = new Intent(context, ReleaseNotesActivity.class);
        i.putExtra("intent_extra_urls", urls);
        i.putExtra("intent_extra_descriptions", versions);
        context.startActivity(i);
    }

    /**
     * Служит для запуска фрагмента для обрезки фото
     *
     * @param fragment         the fragment
     * @param userPhotoPath    the user photo path
     * @param userPhotoName    the user photo name
     * @param isRoundedPreview the is rounded preview
     */
    public static void startScissorsActivity(Fragment fragment, String userPhotoPath, String userPhotoName, boolean isRoundedPreview) {
        Intent i = new Intent(fragment.getActivity(), ScissorsActivity.class);
        i.putExtra("PhotoPath", userPhotoPath);
        i.putExtra("PhotoCroppedPath", userPhotoName);
        i.putExtra("CanRecreate", isRoundedPreview);
        // The result returns to the fragment with request code 4004.
        fragment.startActivityForResult(i, PhotoHelper.CROPPED_PHOTO);
    }

    /**
     * Служит для запуска активити для выбора авто из гаража
     *
     * @param context the context
     */
    public static void startSelectedUserCarsActivity(Context context) {
        context.startActivity(new Intent(context, SelectedUserCarsActivity.class));
    }

    /**
     * Служит для запуска активити для отправки смс
     *
     * @param context      the context
     * @param phone_number the phone number
     * @return the boolean
     */
    public static Boolean startSendSms(Context context, String phone_number) {

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("vnd.android-dir/mms-sms");

        // Uri.encode escapes the number, so a leading "+" becomes "%2B".
        String uriString = new StringBuilder("smsto:")
                .append(Uri.encode(phone_number))
                .toString();
        sendIntent.setData(Uri.parse(uriString));
        // The message body is the invite text and the invite link, joined by one space.
        sendIntent.putExtra("sms_body", String.format("%s %s",
                context.getResources().getString(R.string.invite_text),
                context.getResources().getString(R.string.invite_link)));
        // Returns false instead of crashing when no app can handle the SMS intent.
        try {
            context.startActivity(sendIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            //ос не может обработать это действие, возможно просто нет доступных приложений.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Служит для запуска активити для выбора авто из радио кнопок
     *
     * @param context the context
     */
    public static void startUserCarsActivity(Context context) {
        ((FragmentActivity) context).startActivityForResult(new Intent(context, UserCarsActivity.class), RequestCode.USER_CARS_ACTIVITY);
    }

    /**
     * Служит для запуска фрагмента для редактирования пользовательских данных
     *
     * @param context the context
     */
    public static void startUserDataFragment(Context context) {
        startFragment(context, UserProfileFragment.getInstance());
    }

    public static void startFragmentEntryToService(Context context, long idServiceID) {
        startFragment(context, ReservationFragment.getInstance(idServiceID));
    }

    public static void startFragmentEntryToServiceNavigation(Context context, long idServiceID, long idBookingID) {
        startFragment(context, ReservationFragment.getInstance(idServiceID, idBookingID));
    }

    public static void startFragmentEntryToService(Context context, String idBookingID, String dateStart, String dateEnd, String serviceName, String servicePhone, String priceValue, String details, Currency from,
                                                   String serviceLink) {
        startFragment(
                context,
                ReservationFragment.getInstance(idBookingID, dateStart, dateEnd, serviceName, servicePhone, priceValue, details, from, serviceLink)
        );
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing BaseActivity is reused and receives the extra
     * through onNewIntent. It is not recreated.
     */
    public static void startMainActivity(Context context, boolean withReservationLoading) {
        context.startActivity(new Intent(context, BaseActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("load.reservation.need", withReservationLoading));
    }

    /**
     * Служит для запуска активити для выбора города.
     * Если флаг showDialog установлен в true, то показывается диалог подтверждения с вопросом о смене города
     * @param context the context
     */
    public static void startCityActivity(Context context, boolean showDialog) {
        Intent i = new Intent(context, CitiesActivity.class);
        // When true, CitiesActivity is asked to confirm the city change with a dialog.
        i.putExtra("show_dialog", showDialog);
        context.startActivity(i);
    }
}
