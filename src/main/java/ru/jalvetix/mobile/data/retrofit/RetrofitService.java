/*
 * Declares the backend endpoints as Retrofit methods; RetrofitManager.getAppropriate builds the
 * implementation, and its config decides how bodies are encoded and decoded. Paths are relative,
 * so they resolve against that service's base URL. Each method returns an RxJava 2 Single that
 * sends the request when subscribed and emits the decoded body, failing with HttpException on a
 * non-2xx status. Most answers are decoded into the Response envelope, but sendPushToken and
 * setNotificationRead return the raw ResponseBody.
 */
package ru.jalvetix.mobile.data.retrofit;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.Authentication;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.domain.entities.BonusCardInfo;
import ru.jalvetix.mobile.domain.entities.BonusDetailHistory;
import ru.jalvetix.mobile.domain.entities.BonusFreeServicesList;
import ru.jalvetix.mobile.domain.entities.BonusHistoryWithOffset;
import ru.jalvetix.mobile.domain.entities.BonusPersonalInfo;
import ru.jalvetix.mobile.domain.entities.BonusReferralLink;
import ru.jalvetix.mobile.domain.entities.BonusSendToRequest;
import ru.jalvetix.mobile.domain.entities.BonusSendToResponse;
import ru.jalvetix.mobile.domain.entities.BonusStatus;
import ru.jalvetix.mobile.domain.entities.BradetroInfo;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CarHire;
import ru.jalvetix.mobile.domain.entities.CarsHire;
import ru.jalvetix.mobile.domain.entities.Countries;
import ru.jalvetix.mobile.domain.entities.CreateCar;
import ru.jalvetix.mobile.domain.entities.Data;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.EvacuatorInfo;
import ru.jalvetix.mobile.domain.entities.Friends;
import ru.jalvetix.mobile.domain.entities.GiftsInfo;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.domain.entities.LogoutResponse;
import ru.jalvetix.mobile.domain.entities.News;
import ru.jalvetix.mobile.domain.entities.NewsAndActions;
import ru.jalvetix.mobile.domain.entities.ObjectForAdapterFilter;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.domain.entities.Recommendations;
import ru.jalvetix.mobile.domain.entities.Response;
import ru.jalvetix.mobile.domain.entities.RssRoot;
import ru.jalvetix.mobile.domain.entities.ServiceBook;
import ru.jalvetix.mobile.domain.entities.ServiceCategory;
import ru.jalvetix.mobile.domain.entities.ServiceGroupItem;
import ru.jalvetix.mobile.domain.entities.UniversalPush;
import ru.jalvetix.mobile.domain.entities.UserWithCars;
import ru.jalvetix.mobile.domain.entities.VersionInfo;
import ru.jalvetix.mobile.domain.DTO.CrossServices;
import ru.jalvetix.mobile.domain.remote.AvarComRequest;
import ru.jalvetix.mobile.domain.remote.BonusSettings;
import ru.jalvetix.mobile.domain.remote.CancelReservation;
import ru.jalvetix.mobile.domain.remote.CancelServiceModel;
import ru.jalvetix.mobile.domain.remote.CarServicesRequest;
import ru.jalvetix.mobile.domain.remote.CityServices;
import ru.jalvetix.mobile.domain.remote.Invoice;
import ru.jalvetix.mobile.domain.remote.NotificationReadRequest;
import ru.jalvetix.mobile.domain.remote.OnlineRegistrationsResponse;
import ru.jalvetix.mobile.domain.remote.ReferralInvitationsStatusRequest;
import ru.jalvetix.mobile.domain.remote.ReferralInvitationsStatusResponse;
import ru.jalvetix.mobile.domain.remote.ReservationCreateRequest;
import ru.jalvetix.mobile.domain.remote.ReservationData;

/**
 * The backend API. Every call but loadRss (NEWS) answers with the Response envelope.
 */
public interface RetrofitService {

    // session and city

    @POST("api/users/city")
    Single<Response<Authentication>> setCity(@Body DataContent body);

    /**
     * The only method here that sends api_key; RetrofitManager.getDefaultApiKey returns a constant
     * key.
     */
    @GET("api/countries")
    Single<Response<Countries>> getCountries(@Query("api_key") String apiKey);

    /**
     * Like setCity and sessions, posts a generic DataContent body and decodes Authentication, so
     * only the path tells these three calls apart.
     */
    @POST("api/users/sms")
    Single<Response<Authentication>> sms(@Body DataContent body);

    @POST("api/users/sessions")
    Single<Response<Authentication>> sessions(@Body DataContent body);

    @POST("api/users/logout")
    Single<Response<LogoutResponse>> logout(@Body DataContent body);

    /**
     * Sends the whole CreateCar body but decodes only its nested Owner type from the envelope.
     */
    @PUT("api/users/owner")
    Single<Response<CreateCar.Owner>> updateOwner(@Body CreateCar body);

    /**
     * Both values travel as query parameters on a PUT with no body; Void marks that no payload is
     * expected.
     */
    @PUT("api/users/bonus_type")
    Single<Response<Void>> setBonusType(@Query("auth_token") String token, @Query("bonus_type") String type);

    @PUT("api/users/bradetro_client_id")
    Single<Response<Void>> setBradetroClientId(@Body BradetroInfo body);

    // push and version

    @POST("api/push_tokens")
    Single<ResponseBody> sendPushToken(@Body Map<String, String> body);

    /**
     * Like sendPushToken, returns the undecoded ResponseBody: no envelope is parsed, and the
     * subscriber must close the body.
     */
    @POST("api/notifications/read")
    Single<ResponseBody> setNotificationRead(@Body NotificationReadRequest body);

    /**
     * Retrofit URL-encodes id before placing it in the path segment.
     */
    @GET("api/notifications/{id}")
    Single<Response<UniversalPush>> getUniversalPushById(@Path("id") String id, @Query("auth_token") String token);

    /**
     * Needs no auth_token; platform and version both go in the query.
     */
    @GET("api/versions")
    Single<Response<VersionInfo>> getVersionsInfo(@Query("platform") String platform, @Query("version") String version);

    /**
     * sdk_int goes as a String; a null argument drops its parameter from the query, since Retrofit
     * skips null query values.
     */
    @GET("api/versions/new")
    Single<Response<VersionInfo>> getNewVersion(@Query("auth_token") String token, @Query("sdk_int") String sdkInt,
                                                @Query("platform") String platform, @Query("version") String version);

    // cars

    @GET("api/cars/by_phone")
    Single<Response<UserWithCars>> carsByPhone(@Query("auth_token") String token, @Query("phone") String phone);

    /**
     * This POST sends a CreateCar body and decodes UserWithCars, while the PUT overload below
     * addresses one car by id and decodes a Car.
     */
    @POST("api/cars")
    Single<Response<UserWithCars>> cars(@Body CreateCar body);

    @PUT("api/cars/{id}")
    Single<Response<Car>> cars(@Path("id") long id, @Body CreateCar body);

    @GET("api/cars/by_vin")
    Single<Response<Car>> carByVin(@Query("auth_token") String token, @Query("vin_number") String vin);

    /**
     * Response<Object> leaves Gson to decode data into plain maps, lists and primitives.
     */
    @DELETE("api/cars/{id}")
    Single<Response<Object>> deleteCar(@Path("id") long carId, @Query("auth_token") String token);

    /**
     * Takes no parameters; marks decode into ObjectForAdapterFilter items.
     */
    @GET("api/car_marks")
    Single<Response<List<ObjectForAdapterFilter>>> carMarks();

    /**
     * The mark id fills the path, so 12 gives api/car_marks/12/models.
     */
    @GET("api/car_marks/{id}/models")
    Single<Response<List<ObjectForAdapterFilter>>> carModels(@Path("id") String markId);

    // reminders

    @GET("api/alarms")
    Single<Response<List<Alarm>>> alarms(@Query("auth_token") String token, @Query("vin_numbers[]") List<String> vins);

    /**
     * Overloads the GET alarms above, which repeats the vin_numbers[] key once per list element,
     * so two VINs give two parameters; this variant posts a DataContent body and decodes one
     * Alarm.
     */
    @POST("api/alarms")
    Single<Response<Alarm>> alarms(@Body DataContent body);

    /**
     * Removal goes through a POST to a destroy path, not DELETE, and still decodes an Alarm.
     */
    @POST("api/alarms/destroy")
    Single<Response<Alarm>> destroyAlarm(@Body DataContent body);

    /**
     * Decodes a list of generic Data, not a dedicated mileage type.
     */
    @GET("api/mileage_alarms")
    Single<Response<List<Data>>> mileageAlarms(@Query("auth_token") String token, @Query("vin_numbers[]") List<String> vins);

    // recommendations and service book

    @GET("api/recommendations")
    Single<Response<List<Recommendation>>> getRecommendationsForUser(@Query("auth_token") String token,
                                                                     @Query("vin_numbers[]") List<String> vins);

    /**
     * Takes one VIN instead of a list; the done flag is always sent, as true or false.
     */
    @GET("api/recommendations/by_vin")
    Single<Response<List<Recommendation>>> getRecommendationsNew(@Query("auth_token") String token,
                                                                 @Query("vin_number") String vin, @Query("done") boolean done);

    @POST("api/recommendations/complete")
    Single<Response<List<Recommendation>>> completeRecommendationsNew(@Body Recommendations body);

    @POST("api/service_book_lines")
    Single<Response<List<ServiceBook>>> serviceBookLinesByVin(@Body DataContent body);

    @POST("api/reviews")
    Single<Response<Data>> reviews(@Body DataContent body);

    @Multipart
    @POST("api/images")
    Single<Response<Images>> loadImages(@Query("auth_token") String token, @Part MultipartBody.Part image);

    // stations, city services, car hire, emergency

    @GET("api/city_services")
    Single<Response<CityServices>> getServicesByCity(@Query("auth_token") String token);

    @GET("api/auto_services")
    Single<Response<List<AutoService>>> getAutoServicesList(@Query("auth_token") String token, @Query("city_id") String cityId);

    /**
     * Unlike the POST overload below, takes no auth_token; the POST decodes a single CarHire.
     */
    @GET("api/car_hires")
    Single<Response<List<CarsHire>>> carHires(@Query("city_id") String cityId);

    @POST("api/car_hires")
    Single<Response<CarHire>> carHires(@Body DataContent body);

    @GET("api/evacuator_services")
    Single<Response<List<ServiceGroupItem>>> lastEvacuatorServices(@Query("auth_token") String token, @Query("city_id") String cityId);

    @POST("api/evacuator_requests")
    Single<Response<EvacuatorInfo>> sendEvacuatorCoordinates(@Body DataContent body);

    /**
     * Takes a typed AvarComRequest body rather than DataContent and expects no payload.
     */
    @POST("api/commissioner_requests")
    Single<Response<Void>> callAvarCommissioner(@Body AvarComRequest body);

    // booking

    @GET("api/service_categories")
    Single<Response<List<ServiceCategory>>> serviceCategories(@Query("auth_token") String token, @Query("city_id") String cityId,
                                                              @Query("body_type") String bodyType, @Query("car_model_id") String modelId);

    /**
     * Arrays repeat service_ids[] once per element, and a null array sends none; serviceIds {3, 7}
     * with lastAddedId 7 gives service_id=7 and two service_ids[] parameters. The body_type value
     * comes from the bodyId argument.
     */
    @GET("api/cross_services")
    Single<Response<List<CrossServices>>> getCrossServices(@Query("auth_token") String token, @Query("city_id") String cityId,
                                                           @Query("body_type") String bodyId, @Query("service_id") String lastAddedId,
                                                           @Query("service_ids[]") String[] serviceIds);

    @POST("api/auto_services/for_services")
    Single<Response<List<AutoService>>> carServices(@Body CarServicesRequest body);

    /**
     * giftId is a boxed Integer, so null omits gift_id, while the primitive birthdayDiscount is
     * always sent; the answer is a list of plain Strings.
     */
    @GET("api/reservations/days")
    Single<Response<List<String>>> days(@Query("auth_token") String token, @Query("city_id") String cityId,
                                        @Query("service_id") String serviceId, @Query("auto_service_id") String autoServiceId,
                                        @Query("gift_id") Integer giftId, @Query("birthday_discount") boolean birthdayDiscount);

    /**
     * Times come from a POST with a DataContent body, decoded as a list of generic Data.
     */
    @POST("api/reservations/times")
    Single<Response<List<Data>>> getServiceEnrollTimeImmediately(@Body DataContent body);

    @POST("api/reservations")
    Single<Response<Data>> serviceEnrollImmediately(@Body ReservationCreateRequest body);

    @GET("api/reservations")
    Single<Response<List<ReservationData>>> loadCurrentReservations(@Query("auth_token") String token, @Query("phone") String phone);

    /**
     * Posts a CancelServiceModel and decodes a differently named CancelReservation.
     */
    @POST("api/reservations/cancel")
    Single<Response<CancelReservation>> cancelReservation(@Body CancelServiceModel body);

    // news

    @GET("api/news")
    Single<Response<List<NewsAndActions>>> news(@Query("auth_token") String token, @Query("page") int page,
                                                @Query("per_page") int perPage, @Query("news_type") String type);

    /**
     * Unlike news above, whose page and per_page ints are always sent, this call sends no
     * auth_token and decodes one News item.
     */
    @GET("api/news/{id}")
    Single<Response<News>> newsById(@Path("id") String id);

    /**
     * Decodes RssRoot with no envelope; only a NEWS service carries the Simple XML converter this
     * needs, so calling it on a Gson-backed service fails to parse.
     */
    @GET("rss/news.xml")
    Single<RssRoot> loadRss();

    // bonus program

    @GET("api/bonus/status")
    Single<Response<BonusStatus>> getIsBonusChosen(@Query("auth_token") String token);

    @GET("api/bonus/personal_info")
    Single<Response<BonusPersonalInfo>> getPersonalInfo(@Query("auth_token") String token);

    @GET("api/bonus/card_info")
    Single<Response<BonusCardInfo>> getStatusInfo(@Query("auth_token") String token, @Query("level_identifier") String bonusCardLevel);

    /**
     * offset and count are primitive ints, so both always appear in the query.
     */
    @GET("api/bonus/history")
    Single<Response<BonusHistoryWithOffset>> getHistoryOfBonusProgram(@Query("auth_token") String token, @Query("offset") int offset,
                                                                      @Query("count") int count);

    @GET("api/bonus/history/cheque")
    Single<Response<BonusDetailHistory>> getDetailHistory(@Query("auth_token") String token, @Query("cheque_id") String chequeId);

    @GET("api/bonus/free_services")
    Single<Response<BonusFreeServicesList>> getFreeServices(@Query("auth_token") String token);

    @GET("api/bonus/referral_link")
    Single<Response<BonusReferralLink>> getReferralLink(@Query("auth_token") String token);

    @POST("api/bonus/referral_invitations/status")
    Single<Response<ReferralInvitationsStatusResponse>> getReferralInvitationStatus(@Body ReferralInvitationsStatusRequest body);

    @POST("api/bonus/transfers")
    Single<Response<BonusSendToResponse>> sendTo(@Body BonusSendToRequest body);

    @GET("api/bonus/registration_settings")
    Single<Response<BonusSettings>> registrationsSettings(@Query("auth_token") String token);

    /**
     * Same path as the PUT below; both take untyped Map bodies, and Gson drops null map values
     * unless the service came from the SERIALIZE_NULLS config.
     */
    @POST("api/bonus/online_registrations")
    Single<Response<OnlineRegistrationsResponse>> onlineRegistrations(@Body Map<String, Object> body);

    @PUT("api/bonus/online_registrations")
    Single<Response<OnlineRegistrationsResponse>> sendAdditionalInformationForRegistrationInBonusProgram(@Body Map<String, Object> body);

    /**
     * A POST with no body: price and token both travel in the query string, and price is always
     * sent.
     */
    @POST("api/bonus/invoices")
    Single<Response<Invoice>> invoice(@Query("price") int price, @Query("auth_token") String token);

    /**
     * Both SMS calls take Map bodies and decode data as plain Object values.
     */
    @POST("api/bonus/sms")
    Single<Response<Object>> getSmsRequest(@Body Map<String, Object> body);

    @POST("api/bonus/sms/verify")
    Single<Response<Object>> verifySms(@Body Map<String, Object> body);

    // gifts, friends, social

    @GET("api/gifts")
    Single<Response<GiftsInfo>> gifts(@Query("auth_token") String token, @Query("only_valid") boolean onlyValid);

    @POST("api/invitations")
    Single<Response<Data>> invitations(@Body DataContent body);

    /**
     * GET overload of the POST above, decoding a list of Friends instead of one Data.
     */
    @GET("api/invitations")
    Single<Response<List<Friends>>> invitations(@Query("auth_token") String token);

    @POST("api/social_posts")
    Single<Response<Data>> socialPosts(@Body DataContent body);
}
