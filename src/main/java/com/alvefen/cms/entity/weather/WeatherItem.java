/*
 * Holds one forecast entry as public, uninitialised String fields with the same sixteen names as
 * ExtendedForecastModel; getWeatherForecast returns a list of these.
 */
package com.alvefen.cms.entity.weather;

public class WeatherItem {
    public String date;
    public String day;
    public String high_temp;
    public String hours_til_expiration;
    public String icon_code;
    public String id;
    public String image_url;
    public String low_temp;
    public String met_image_url;
    public String met_name;
    public String met_short_bio;
    public String pop;
    public String resource_uri;
    public String sky;
    public String sky_description;
    public String text;

}
