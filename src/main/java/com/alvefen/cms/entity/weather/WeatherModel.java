/*
 * Holds one current-conditions record as public fields; getWeatherCurrentConditions returns a list
 * of them.
 */
package com.alvefen.cms.entity.weather;

public class WeatherModel {

    public String id;
    public int alert_count;
    public String cityName;
    public String stateName;
    public int feed_status;
    public int dew_point;
    public String source_url;
    public int relative_humidity;
    /**
     * Temperature is kept as a String while feels_like, dew_point and wind_speed are ints, so
     * comparing them needs a conversion first.
     */
    public String temperature;
    public int wind_speed;
    public float pressure;
    public String wind_compass;
    public int humidity;
    public String updated;
    public int icon_code;
    public String resource_uri;
    public String sky;
    public String sunrise;
    public String sunset;
    public String wind;
    public String image_url;
    public String weather_text;
    public int feels_like;
    public float visibility;
    public float precipitation;

}
