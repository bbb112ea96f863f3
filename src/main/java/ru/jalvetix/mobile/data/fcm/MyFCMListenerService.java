/*
 * Receives Firebase push messages, shows a system notification for each known type and stores it
 * as an unread Message. onMessageReceived first reports the push as read to the server.
 * showSimpleUserMessage then resets resultIntent, copies type and id from the payload into fields,
 * picks a notification slot, and either notifies at once or after a Realm lookup. The two-argument
 * generationNotification and updateServiceBook read those fields when they run, so callbacks that
 * finish later see whatever the latest push left there. New tokens are saved and sent to the
 * server through FirebaseHelper.
 */
package ru.jalvetix.mobile.data.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.google.common.base.Optional;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.Message;
import ru.jalvetix.mobile.domain.entities.ServiceBook;
import ru.jalvetix.mobile.domain.entities.VinNumberInfo;
import ru.jalvetix.mobile.domain.remote.NotificationReadRequest;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.NotificationHelper;
import ru.jalvetix.mobile.presentation.main.BaseActivity;

public class MyFCMListenerService extends FirebaseMessagingService {

    /**
     * Values of the notification_type payload key; FirebaseHelper.readMessage switches on the same
     * strings.
     */
    public static final String TYPE_UNIVERSAL_PUSH = "universal_notification";
    public static final String TYPE_ALARM = "alarm";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_NEW_VERSION = "new_version";
    public static final String TYPE_SERVICE_BOOK_REVIEW = "service_book_review";
    public static final String TYPE_GREETING = "greeting";
    public static final String TYPE_NEW_MILEAGE_QUESTION = "new_mileage_question";
    public static final String TYPE_BIRTHDAY = "birthday";
    /**
     * Keys used both in the push payload and as intent extras.
     */
    public static final String NOTIFICATION_MESSAGE = "message";
    public static final String NOTIFICATION_ID = "id";
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String NOTIFICATION_MESSAGE_ID = "messageId";
    public static final String TYPE_INVITATION = "invitation";
    public static final String TYPE_MILEAGE = "mileage";
    public static final String TYPE_TO = "to";//TO = "техническое обслуживание"
    public static final String TYPE_RECOMMENDATION = "recommendations";
    public static final String TYPE_SERVICE_BOOK_UPDATE = "service_book_update";

    /**
     * Slot passed to NotificationManager.notify; a new notification in the same slot replaces the
     * one already shown there.
     */
    public int idNotify;

    /**
     * Fixed slots from 0 to 11, one per type, so each type shows at most one notification at a
     * time.
     */
    public int idAlarmNotify = 0;
    public int idMileageNotify = 1;
    public int idServiceBookReviewNotify = 2;
    public int idNewsNotify = 3;
    public int idInvitation = 4;
    public int idGreetingNotify = 5;
    public int idNewMileageQuestionNotify = 6;
    public int idTO = 7;
    public int idRecommendations = 8;
    public int idBirthdayNotify = 9;
    public int idNewVersion = 10;
    public int idUniversalPush = 11;
    /**
     * Type, payload id and tap intent of the latest push, shared by showSimpleUserMessage,
     * generationNotification and updateServiceBook.
     */
    public String type;
    public String id;
    public HawkHelper hawkHelper;
    public Intent resultIntent;

    public MyFCMListenerService() {
        super();
        hawkHelper = FitApp.getHawkHelper();
    }

    /**
     * The dismiss broadcast carries the stored message id, so NotificationDismissedReceiver can
     * mark that Message.
     */
    private PendingIntent createOnDismissedIntent(int requestCode, long messageId) {
        Intent intent = new Intent(getBaseContext(), NotificationDismissedReceiver.class);
        intent.putExtra(NOTIFICATION_MESSAGE_ID, messageId);
        return PendingIntent.getBroadcast(getBaseContext().getApplicationContext(),
                requestCode, intent, 0);
    }

    /**
     * Uses the current field values, so it must run after showSimpleUserMessage has set them.
     */
    private void generationNotification(String type, String message) {
        generationNotification(type, message, resultIntent, idNotify, this.id);
    }

    /**
     * Shows the notification with the given intent, slot and payload id, for a message whose
     * fields may have been replaced by a newer one.
     */
    private void generationNotification(String type, String message, Intent resultIntent, int idNotify, String idObject) {
        // The current time in milliseconds becomes the Message id and, cast to int, the request
        // code of both pending intents; the cast keeps the low 32 bits, so 4294967396 (2^32 + 100)
        // gives 100.
        long id = DateTimeHelper.getNow().getTimeInMillis();
        String channel = getString(R.string.notification_channel_id);
        // Notification channels exist only from Android O, so the channel is created before each
        // notify to make sure the builder's channel id is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(getApplicationContext(), channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_fit))
                .setSmallIcon(R.drawable.ic_fit)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setDeleteIntent(createOnDismissedIntent((int) id, id))
                .setAutoCancel(true);
        builder.setContentText(message);
        // The tap intent carries the same message id, so the screen it opens can find the stored
        // Message.
        resultIntent.putExtra(NOTIFICATION_MESSAGE_ID, id);
        resultIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Each notification's intents use a request code from its message id, so each keeps its own
        // extras; FLAG_ONE_SHOT lets the intent fire once.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this.getApplicationContext(),
                        (int) id,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT
                );
        builder.setContentIntent(resultPendingIntent);
        NotificationManager ntManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Adds default vibration and sound to the defaults that build() produced.
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
        ntManager.notify(idNotify, notification);
        // After the notification is shown, it is stored as an unread Message carrying the
        // payload's object id.
        Message mes = new Message();
        mes.setId(id);
        mes.setText(message);
        mes.setState(false);
        mes.setType(type);
        mes.setIdObject(idObject);
        FitApp.getRealmHelper()
                .writeMessage(mes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    if (FitHelper.openMainActivity) {
                        FitHelper.refreshMainFragment = 0;
                    }
                });
    }

    /**
     * Shows the fixed review-preview text using the current type and slot fields.
     */
    private void reviewNotification() {
        String message = getString(R.string.gcm_preview);
        generationNotification(type, message);
    }

    /**
     * Reports to the server only when the payload has a non-empty notification_id; the result and
     * any error are dropped.
     */
    private void setNotificationRead(Map<String, String> data) {
        String notificationId = data.get("notification_id");
        if (!TextUtils.isEmpty(notificationId)) {
            RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                    .setNotificationRead(new NotificationReadRequest(hawkHelper.getToken(), notificationId))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((r, error) -> {});
        }
    }

    private void showSimpleUserMessage(Map<String, String> data) {
        // A fresh intent for each push, so extras from an earlier push are not carried over; the
        // switch adds extras before notifying.
        resultIntent = new Intent(this, BaseActivity.class);
        type = data.get(NOTIFICATION_TYPE);
        id = data.get(NOTIFICATION_ID);
        // A payload without notification_type, or with an unknown type, shows nothing.
        if (type != null) {
            switch (type) {
                case TYPE_ALARM:
                    idNotify = idAlarmNotify;
                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
                    break;
                case TYPE_MILEAGE: {
                    idNotify = idMileageNotify;
                    // Copies taken now, so the later callback uses this push's intent and id even
                    // if another push changes the fields first.
                    final Intent mileageIntent = resultIntent;
                    final String mileageId = id;
                    FitApp.getRealmHelper().getAlarmIdNotificationMileage(id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result, error) -> {
                                // No stored alarm for the id means no notification; otherwise the
                                // alarm's mileage goes into both the text and the mileage extra.
                                Alarm alarm = result == null ? null : result.orNull();
                                if (alarm == null) return;
                                String messageAlarm = "Пробег вашего автомобиля более " + alarm.getMileage() + " км?";
                                mileageIntent.putExtra(TYPE_MILEAGE, alarm.getMileage());
                                generationNotification(TYPE_MILEAGE, messageAlarm, mileageIntent, idMileageNotify, mileageId);
                            });
                } break;
                // Only refreshes service books; updateServiceBook shows nothing for this type,
                // because its last step checks for the review type.
                case TYPE_SERVICE_BOOK_UPDATE:
                    updateServiceBook();
                    break;
                case TYPE_SERVICE_BOOK_REVIEW:
                    idNotify = idServiceBookReviewNotify;
                    resultIntent.putExtra(NOTIFICATION_ID, id);
                    // Without a usable id the books are refreshed, but updateServiceBook's id
                    // check then ends without a notification.
                    if (id == null || id.isEmpty() || id.equals("null")) {
                        updateServiceBook();
                        break;
                    }
                    FitApp.getRealmHelper()
                            .getServiceBookDetail(Long.valueOf(id))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result, error) -> {
                                // A stored book not yet reviewed gets a notification and a
                                // reviewed one gets none; a book not stored is fetched from the
                                // server, and a notification follows if it then exists.
                                ServiceBook serviceBook = result == null ? null : result.orNull();
                                if (serviceBook != null) {
                                    if (!serviceBook.isReview()) {
                                        reviewNotification();
                                    }
                                } else {
                                    updateServiceBook();
                                }
                            });
                    break;
                case TYPE_NEWS:
                    idNotify = idNewsNotify;
                    resultIntent.putExtra(NOTIFICATION_ID, id);
                    resultIntent.putExtra("cars.is.sync", true);
                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
                    break;
                case TYPE_GREETING:
                    idNotify = idGreetingNotify;
                    resultIntent.putExtra(NOTIFICATION_ID, id);
                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
                    break;
                case TYPE_NEW_MILEAGE_QUESTION:
                    resultIntent.putExtra("cars.is.sync", true);
                    idNotify = idNewMileageQuestionNotify;
                    resultIntent.putExtra(NOTIFICATION_ID, id);
                    // notify only if the car is known locally
                    FitApp.getRealmHelper()
                            .getCar(Long.valueOf(id))
                            .subscribe((result, error) -> {
                                if (result != null && result.isPresent()) {
                                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
                                }
                            });
                    break;
                case TYPE_TO:
                    idNotify = idTO;
                    resultIntent.putExtra(NOTIFICATION_ID, id);
                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
                    break;
                case TYPE_RECOMMENDATION:
                    idNotify = idRecommendations;
                    resultIntent.putExtra(NOTIFICATION_ID, id);
                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
                    break;
                case TYPE_INVITATION:
                    idNotify = idInvitation;
                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
                    break;
                case TYPE_BIRTHDAY:
                    idNotify = idBirthdayNotify;
                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
                    break;
                case TYPE_NEW_VERSION:
                    resultIntent.putExtra("cars.is.sync", true);
                    resultIntent.putExtra("push.new.version", true);
                    idNotify = idNewVersion;
                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
                    break;
                case TYPE_UNIVERSAL_PUSH:
                    // Has its own slot, so a news notification still shown stays.
                    idNotify = idUniversalPush;
                    resultIntent.putExtra("cars.is.sync", true);
                    resultIntent.putExtra(NOTIFICATION_ID, id);
                    generationNotification(type, data.get(NOTIFICATION_MESSAGE));
            }
        }
    }

    /**
     * Collects the VIN of every local car, fetches service book lines for them from the server,
     * and writes the result to Realm with the VIN list. The chain runs on the computation
     * scheduler, the final callback runs on the main thread, and errors are dropped.
     */
    private void updateServiceBook() {
        FitApp.getRealmHelper()
                .getCars()
                .map(cars -> {
                    List<VinNumberInfo> vin_numbers = new ArrayList<>();
                    List<String> vins = new ArrayList<>();
                    for (Car car : cars) {
                        vin_numbers.add(new VinNumberInfo(car.getVin_number(), null));
                        vins.add(car.getVin_number());
                    }
                    return new Pair<>(vin_numbers, vins);
                })
                .flatMap(pair -> CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                        .serviceBookLinesByVin(new DataContent(hawkHelper.getToken(), pair.first)))
                        .flatMap(serviceBooks -> FitApp.getRealmHelper().writeServiceBook(serviceBooks, pair.second)))
                .flatMap(serviceBooks -> {
                    // Only for a review push with a usable id is the book looked up again; a found
                    // book triggers the review notification without checking whether it is already
                    // reviewed.
                    if (type.equals(TYPE_SERVICE_BOOK_REVIEW) && id != null && !id.isEmpty() && !id.equals("null")) {
                        return FitApp.getRealmHelper().getServiceBookDetail(Long.valueOf(id));
                    } else {
                        return Single.just(Optional.absent());
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    if (result != null && result.isPresent()) {
                        reviewNotification();
                    }
                });
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Marks the push read on the server before showing it; a null message is ignored.
        if (message != null) {
            setNotificationRead(message.getData());
            showSimpleUserMessage(message.getData());
        }
    }

    @Override
    public void onNewToken(String mToken) {
        // sendPushTokenToServer is called inside flatMap, so its body is built only after the new
        // token is stored and its sent flag cleared.
        FitApp.getFirebaseHelperHelper()
                .savePushToken(mToken)
                .flatMap(token -> FitApp.getFirebaseHelperHelper().sendPushTokenToServer())
                .subscribe();
    }

}
