/*
 * Gson-mapped user profile with birthday, name, image, a bradetro client id, a menu bonus type and
 * the user's cars, read and written through plain getters and setters.
 */
package ru.jalvetix.mobile.domain.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserWithCars {

    /**
     * Kept as the raw JSON string; nothing here parses it as a date.
     */
    @SerializedName("birthday")
    public String birthday;
    /**
     * Stays null when the JSON has no cars key, because nothing here initialises an empty list.
     */
    @SerializedName("cars")
    public ArrayList<Car> cars;
    @SerializedName("image")
    public Images image;
    @SerializedName("bradetro_client_id")
    public String bradetro_client_id;
    @SerializedName("name")
    public String name;
    @SerializedName("menu_bonus_type")
    public String menu_bonus_type;

    public String getMenu_bonus_type() {
        return menu_bonus_type;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public ArrayList<Car> getCars() {
        return cars;
    }

    public Images getImage() {
        return image;
    }

    public String getBradetro_client_id() {
        return bradetro_client_id;
    }

    public String getName() {
        return name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCars(ArrayList<Car> cars) {
        this.cars = cars;
    }

    public void setImage(Images image) {
        this.image = image;
    }

    public void setBradetro_client_id(String bradetro_client_id) {
        this.bradetro_client_id = bradetro_client_id;
    }

    public void setMenu_bonus_type(String menu_bonus_type) {
        this.menu_bonus_type = menu_bonus_type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
