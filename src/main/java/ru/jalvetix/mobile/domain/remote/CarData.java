/*
 * Gson-mapped car mark and model names. It has setters only; the public fields are read directly.
 */
package ru.jalvetix.mobile.domain.remote;

import com.google.gson.annotations.SerializedName;

public class CarData {
    @SerializedName("car_mark_name")
    public String carMarkName;
    @SerializedName("car_model_name")
    public String carModelName;

    public void setCarMarkName(String carMarkName) {
        this.carMarkName = carMarkName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }
}
