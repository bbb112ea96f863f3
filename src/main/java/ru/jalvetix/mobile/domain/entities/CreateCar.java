/*
 * Request body, serialized by Gson, that sends one car or a list of cars together with an auth
 * token and optional owner data. Each constructor fills a different subset of fields. They cover a
 * single car, a car list with the destroy_old_cars flag, or that list plus a new Owner holding a
 * name. Fields a constructor does not set stay null. The nested Owner holds profile details and
 * reorders the birthday into year-first form when it is set.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateCar {

    @SerializedName("owner")
    public Owner owner;

    /**
     * Boxed Boolean, so it can be left null by the single-car constructor rather than forced to
     * false.
     */
    @SerializedName("destroy_old_cars")
    public Boolean destroy_old_cars;

    @SerializedName("auth_token")
    public String auth_token;

    @SerializedName("cars")
    public ArrayList<Car> cars;

    @SerializedName("car")
    public Car car;

    /**
     * The first argument is stored in auth_token; this constructor leaves cars, owner and
     * destroy_old_cars null.
     */
    public CreateCar(String phone, Car car) {
        this.auth_token = phone;
        this.car = car;
    }

    public CreateCar(String phone, ArrayList<Car> cars, Boolean destroy_old_cars) {
        this.auth_token = phone;
        this.cars = cars;
        this.destroy_old_cars = destroy_old_cars;
    }

    /**
     * Owner is an inner class, so it is created here bound to this CreateCar instance.
     */
    public CreateCar(String phone, String name, ArrayList<Car> cars, Boolean destroy_old_cars) {
        this.auth_token = phone;
        this.owner = new Owner(name);
        this.cars = cars;
        this.destroy_old_cars = destroy_old_cars;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public Boolean getDestroy_old_cars() {
        return destroy_old_cars;
    }

    public void setDestroy_old_cars(Boolean destroy_old_cars) {
        this.destroy_old_cars = destroy_old_cars;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public ArrayList<Car> getCars() {
        return cars;
    }

    public void setCars(ArrayList<Car> cars) {
        this.cars = cars;
    }

    /**
     * Non-static inner class: each Owner holds a reference to its enclosing CreateCar and can only
     * be constructed through one.
     */
    public class Owner {
        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public Images image;

        /**
         * Primitive int, so it is 0 when never set.
         */
        @SerializedName("garage_id")
        public int garage_id;

        @SerializedName("bradetro_client_id")
        public String bradetro_client_id;

        @SerializedName("birthday")
        public String birthday;

        @SerializedName("menu_bonus_type")
        public String menu_bonus_type;

        @SerializedName("image_id")
        public Long image_id;

        public Owner(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        /**
         * Null, "" and strings of up to 5 characters are stored unchanged. Longer values are read as
         * dd.MM.yyyy and reordered to yyyy-MM-dd; for example, "07.03.1985" becomes "1985-03-07".
         * Everything from index 6 on is taken as the year.
         */
        public void setBirthday(String birthday) {
            if (birthday == null || birthday.equals("")) {
                this.birthday = birthday;
            } else if (birthday.length() > 5) {
                // With exactly six characters the year part is empty, so "07.03." becomes
                // "-03-07".
                birthday = birthday.substring(6) + "-" + birthday.substring(3, 5) + "-" + birthday.substring(0, 2);
                this.birthday = birthday;
            } else {
                this.birthday = birthday;
            }
        }

        public int getGarage_id() {
            return garage_id;
        }

        public void setGarage_id(int garage_id) {
            this.garage_id = garage_id;
        }

        public String getBradetro_client_id() {
            return bradetro_client_id;
        }

        public void setBradetro_client_id(String bradetro_client_id) {
            this.bradetro_client_id = bradetro_client_id;
        }

        public String getMenu_bonus_type() {
            return menu_bonus_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The boxed image_id may be null; the getter reports that as 0, so callers cannot tell 0
         * from unset.
         */
        public long getImage_id() {
            return image_id != null ? image_id : 0;
        }

        /**
         * Autoboxes the primitive, so this setter can never put the field back to null.
         */
        public void setImage_id(long image_id) {
            this.image_id = image_id;
        }

        public Images getImage() {
            return image;
        }

        public void setImage(Images image) {
            this.image = image;
        }

    }
}
