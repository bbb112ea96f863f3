/*
 * Holds sign-in data for a user: credentials, user type, city, VIN, mileage, platform and device
 * token. Values come either through the full constructor or through the fluent Builder. The
 * Builder collects fields through chained with-calls, and create() copies them into a new User.
 */
package ru.jalvetix.mobile.domain.entities;

public class User {

    public String login;
    public String password;
    public String user_type;
    public String city_id;
    public String vin_number;
    public long mileage;
    public String platform;
    public String device_token;

    public User(String login, String password, String user_type, String city_id, String vin_number, long mileage, String platform, String device_token) {
        this.login = login;
        this.password = password;
        this.user_type = user_type;
        this.city_id = city_id;
        this.vin_number = vin_number;
        this.mileage = mileage;
        this.platform = platform;
        this.device_token = device_token;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDevice_token() {
        return device_token;
    }

    public String getLogin() {
        return login;
    }

    public long getMileage() {
        return mileage;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getVin_number() {
        return vin_number;
    }

    /**
     * Returns a fresh Builder on each call, so separate builds share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each with-method sets one field and returns the same Builder so calls can chain; create()
     * reads the fields without clearing them, so one Builder can produce several Users.
     */
    public static class Builder {

        public String login;
        public String password;
        public String user_type;
        public String city_id;
        public String vin_number;
        public long mileage;
        public String platform;
        public String device_token;

        public Builder withLogin(String login) {
            this.login = login;
            return this;
        }

        public Builder withPassword(String pwd) {
            this.password = pwd;
            return this;
        }

        public Builder withUserType(String type) {
            this.user_type = type;
            return this;
        }

        public Builder withVinNumber(String vin) {
            this.vin_number = vin;
            return this;
        }

        /**
         * Takes a boxed Long that is unboxed into the primitive field, so null throws a
         * NullPointerException.
         */
        public Builder withMileage(Long mileage) {
            this.mileage = mileage;
            return this;
        }

        public Builder withCityId(String cityId) {
            this.city_id = cityId;
            return this;
        }

        public Builder withDeviceToken(String deviceToken) {
            this.device_token = deviceToken;
            return this;
        }

        /**
         * Platform has no with-method and is overwritten with "android" on every call. Fields
         * never set stay null, or 0 for mileage.
         */
        public User create() {
            this.platform = "android";
            return new User(login, password, user_type, city_id, vin_number, mileage, platform, device_token);
        }
    }
}
