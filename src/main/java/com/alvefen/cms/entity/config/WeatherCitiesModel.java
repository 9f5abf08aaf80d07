/*
 * Wraps the JSON cities array as a list of WeatherCityModel; the list is null if the key is
 * absent.
 */
package com.alvefen.cms.entity.config;

import com.alvefen.cms.entity.weather.WeatherCityModel;

import java.util.List;

public class WeatherCitiesModel {
    private List<WeatherCityModel> cities;

    public List<WeatherCityModel> getCities() {
        return cities;
    }

    public void setCities(List<WeatherCityModel> cities) {
        this.cities = cities;
    }
}
