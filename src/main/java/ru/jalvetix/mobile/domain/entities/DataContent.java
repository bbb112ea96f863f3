/*
 * Request and response body mapped to JSON keys with @SerializedName, covering many unrelated
 * calls such as car lists, bookings, services, reviews and invitations in one shape. Each
 * constructor fills auth_token, user or both, plus only the fields one call needs, and leaves the
 * rest unset, so the constructor that built an instance decides which fields hold values. Getters
 * and setters only read and write fields, except getServiceName, which derives a display string
 * from services. The primitive code_id and reservation_id fields hold 0 unless set and are never
 * null.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.DTO.ServicesDTO;

public class DataContent {

    @SerializedName("cars")
    public ArrayList<Car> cars;
    @SerializedName("time_stop")
    public String time_stop;
    @SerializedName("time_start")
    public String time_start;
    @SerializedName("code")
    public String code;
    @SerializedName("code_id")
    public long code_id;
    @SerializedName("car_model_name")
    public String car_model_name;
    /**
     * Boxed Long elements; unboxing a null element into a long throws NullPointerException.
     */
    @SerializedName("images")
    public ArrayList<Long> images;
    @SerializedName("car_mark_name")
    public String car_mark_name;
    @SerializedName("reason")
    public String reason;
    /**
     * Primitive long here, while Data keeps reservation_id as a boxed Long; an unset value reads
     * as 0.
     */
    @SerializedName("reservation_id")
    public long reservation_id;
    @SerializedName("reservation_token")
    public String reservation_token;
    @SerializedName("vin_numbers")
    public List<VinNumberInfo> vin_numbers;
    @SerializedName("service_id")
    public String service_id;
    /**
     * Set only by the list-based booking constructor; the single-value form fills service_id
     * instead.
     */
    @SerializedName("service_ids")
    public List<String> service_ids;
    @SerializedName("auth_token")
    public String auth_token;
    @SerializedName("city_id")
    public String city_id;
    @SerializedName("name")
    public String name;
    @SerializedName("user")
    public User user;
    @SerializedName("phone")
    public String phone;
    @SerializedName("text")
    public String text;
    @SerializedName("social_post")
    public SocialPost social_post;
    @SerializedName("car_hire")
    public CarHire car_hire;
    @SerializedName("car_model_id")
    public String car_model_id;
    @SerializedName("car_mark_id")
    public String car_mark_id;
    @SerializedName("coordinates")
    public PositionCoordinates coordinates;
    @SerializedName("invitation")
    public Invitation invitation;
    @SerializedName("promo")
    public String promo;
    @SerializedName("auto_service_id")
    public String auto_service_id;
    @SerializedName("review")
    public Review review;
    /**
     * Entries whose type is "server" feed getServiceName.
     */
    @SerializedName("services")
    public List<ServicesDTO.ServiceForServer> services;
    @SerializedName("car")
    public Car car;
    @SerializedName("date")
    public String date;
    @SerializedName("vin_number")
    public String vin_number;
    /**
     * Boxed Integer, so a missing gift is null rather than 0; only the large booking constructor
     * sets it.
     */
    @SerializedName("gift_id")
    public Integer gift_id;
    @SerializedName("alarm")
    public Alarm alarm;

    /**
     * Minimal form that carries only the token; other fields are filled afterwards through setters
     * if needed.
     */
    public DataContent(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public String getAuto_service_id() {
        return auto_service_id;
    }

    public Car getCar() {
        return car;
    }

    public String getCar_mark_id() {
        return car_mark_id;
    }

    public String getCar_mark_name() {
        return car_mark_name;
    }

    public String getCar_model_id() {
        return car_model_id;
    }

    public String getCar_model_name() {
        return car_model_name;
    }

    public ArrayList<Car> getCars() {
        return cars;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCode() {
        return code;
    }

    public long getCode_id() {
        return code_id;
    }

    public PositionCoordinates getCoordinates() {
        return coordinates;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<Long> getImages() {
        return images;
    }

    public Invitation getInvitation() {
        return invitation;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getReason() {
        return reason;
    }

    public long getReservation_id() {
        return reservation_id;
    }

    public String getReservation_token() {
        return reservation_token;
    }

    public Review getReview() {
        return review;
    }

    // Names of the "server" type services, one per line
    public String getServiceName() {
        // First pass keeps the names whose type is exactly "server"; calling equals on the literal
        // means a null type is skipped rather than throwing. The services list itself must not be
        // null, or size() throws NullPointerException.
        List<String> services = new ArrayList<>();
        for (int i = 0; i < this.services.size(); i++) {
            ServicesDTO.ServiceForServer service = this.services.get(i);
            if ("server".equals(service.getType())) {
                services.add(service.getName());
            }
        }
        // Second pass joins the kept names with a newline between them and none after the last.
        // For example, types server, other, server with names A, B, C give "A\nC", and no matching
        // entries give an empty string.
        String serviceName = "";
        for (int i = 0; i < services.size(); i++) {
            serviceName += services.get(i);
            if (i != services.size() - 1) {
                serviceName += "\n";
            }
        }
        return serviceName;
    }

    public String getService_id() {
        return service_id;
    }

    public List<ServicesDTO.ServiceForServer> getServices() {
        return services;
    }

    public SocialPost getSocial_post() {
        return social_post;
    }

    /**
     * Reads the same time_start field as getTime_start; in this class both names map to the JSON
     * key time_start, not to a key named start as in Data.
     */
    public String getStart() {
        return time_start;
    }

    /**
     * Alias of getTime_stop; both return time_stop.
     */
    public String getStop() {
        return time_stop;
    }

    public String getText() {
        return text;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTime_stop() {
        return time_stop;
    }

    public User getUser() {
        return user;
    }

    public String getVin_number() {
        return vin_number;
    }

    public List<VinNumberInfo> getVin_numbers() {
        return vin_numbers;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setAuto_service_id(String auto_service_id) {
        this.auto_service_id = auto_service_id;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setCar_mark_id(String car_mark_id) {
        this.car_mark_id = car_mark_id;
    }

    public void setCar_mark_name(String car_mark_name) {
        this.car_mark_name = car_mark_name;
    }

    public void setCar_model_id(String car_model_id) {
        this.car_model_id = car_model_id;
    }

    public void setCar_model_name(String car_model_name) {
        this.car_model_name = car_model_name;
    }

    public void setCars(ArrayList<Car> cars) {
        this.cars = cars;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCode_id(long code_id) {
        this.code_id = code_id;
    }

    public void setCoordinates(PositionCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImages(ArrayList<Long> images) {
        this.images = images;
    }

    public void setInvitation(Invitation invitation) {
        this.invitation = invitation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReservation_id(long reservation_id) {
        this.reservation_id = reservation_id;
    }

    public void setReservation_token(String reservation_token) {
        this.reservation_token = reservation_token;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setServices(List<ServicesDTO.ServiceForServer> services) {
        this.services = services;
    }

    public void setSocial_post(SocialPost social_post) {
        this.social_post = social_post;
    }

    /**
     * Writes the same field as setTime_start, so whichever of the two runs last wins.
     */
    public void setStart(String time_start) {
        this.time_start = time_start;
    }

    public void setStop(String time_stop) {
        this.time_stop = time_stop;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public void setTime_stop(String time_stop) {
        this.time_stop = time_stop;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVin_number(String vin_number) {
        this.vin_number = vin_number;
    }

    /**
     * Takes an ArrayList, though the field and the matching constructor accept any List.
     */
    public void setVin_numbers(ArrayList<VinNumberInfo> vin_numbers) {
        this.vin_numbers = vin_numbers;
    }

    /**
     * Token plus car_hire; all other fields stay null or 0.
     */
    public DataContent(String auth_token, CarHire car_hire) {
        this.auth_token = auth_token;
        this.car_hire = car_hire;
    }

    public DataContent(String auth_token, Invitation invitation) {
        this.auth_token = auth_token;
        this.invitation = invitation;
    }

    /**
     * The only constructor that leaves auth_token unset, carrying just the user.
     */
    public DataContent(User user) {
        this.user = user;
    }

    /**
     * The second String is stored as vin_number. Because several constructors take a String
     * followed by one other type, a literal null second argument does not compile without a cast.
     */
    public DataContent(String auth_token, String vin_number) {
        this.auth_token = auth_token;
        this.vin_number = vin_number;
    }

    /**
     * User comes first here, the reverse of the forms that start with the token; passing the token
     * first with a User does not compile.
     */
    public DataContent(User user, String auth_token) {
        this.auth_token = auth_token;
        this.user = user;
    }

    /**
     * Alarm plus token, with the token second as in the User form.
     */
    public DataContent(Alarm alarm, String auth_token) {
        this.auth_token = auth_token;
        this.alarm = alarm;
    }

    public DataContent(String auth_token, Review review) {
        this.review = review;
        this.auth_token = auth_token;
    }

    /**
     * Keeps the passed list reference as vin_numbers.
     */
    public DataContent(String auth_token, List<VinNumberInfo> vin_numbers) {
        this.auth_token = auth_token;
        this.vin_numbers = vin_numbers;
    }

    /**
     * Single service_id; the next constructor takes a list into service_ids instead, and only the
     * type of the second argument chooses between them.
     */
    public DataContent(String auth_token, String service_id, String city_id, String auto_service_id, String date) {
        this.service_id = service_id;
        this.auth_token = auth_token;
        this.city_id = city_id;
        this.auto_service_id = auto_service_id;
        this.date = date;
    }

    public DataContent(String auth_token, List<String> service_ids, String city_id, String auto_service_id, String date) {
        this.service_ids = service_ids;
        this.auth_token = auth_token;
        this.city_id = city_id;
        this.auto_service_id = auto_service_id;
        this.date = date;
    }

    /**
     * Copies every argument to its field as given, nulls included, except vin_number.
     */
    public DataContent(String auth_token, String city_id, String auto_service_id, String name, String phone,
                       String vin_number, String car_mark_id, String car_model_id, String time_start,
                       String time_stop, String car_mark_name, String car_model_name,
                       String promo, Integer gift_id, List<ServicesDTO.ServiceForServer> services) {
        this.auth_token = auth_token;
        this.city_id = city_id;
        this.auto_service_id = auto_service_id;
        this.name = name;
        this.phone = phone;
        this.car_mark_id = car_mark_id;
        this.car_model_id = car_model_id;
        this.time_start = time_start;
        this.time_stop = time_stop;
        this.car_mark_name = car_mark_name;
        this.car_model_name = car_model_name;
        this.promo = promo;
        this.services = services;
        // A null or empty VIN leaves vin_number null instead of storing the value, so "" keeps the
        // field null while any non-empty string is stored.
        if (vin_number != null && !vin_number.isEmpty()) {
            this.vin_number = vin_number;
        }
        this.gift_id = gift_id;
    }

    /**
     * Token, coordinates, car, phone and name together; nothing else is set.
     */
    public DataContent(String auth_token, PositionCoordinates coordinates, Car car,
                       String phone, String name) {
        this.auth_token = auth_token;
        this.coordinates = coordinates;
        this.car = car;
        this.phone = phone;
        this.name = name;
    }

}
