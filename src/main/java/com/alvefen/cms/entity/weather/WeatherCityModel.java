package com.alvefen.cms.entity.weather;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the weather cities configuration.
 */
public class WeatherCityModel {
    @SerializedName("zip_code")
    private String zipCode;

    public String getZipCode() {
        return zipCode;
    }
}
