/*
 * Carries one day of an extended forecast, keeping every value as a String behind getters and
 * setters, numeric-looking ones such as high_temp included. Each setter returns the same instance,
 * so a model can be filled in one chained expression, and getExtendedForecast in AlveFenRestApi
 * yields a list of these. Its sixteen fields match WeatherItem's by name, which exposes the same
 * set as bare public fields.
 */
package com.alvefen.cms.entity.weather;

public class ExtendedForecastModel {

    /**
     * No field is initialised, so a getter returns null until its setter runs or the value is
     * filled from a response.
     */
    private String date ;
    private String day ;
    private String high_temp ;
    private String hours_til_expiration ;
    private String icon_code ;
    private String id ;
    private String image_url ;
    private String low_temp ;
    private String met_image_url ;
    private String met_name ;
    private String met_short_bio ;
    private String pop ;
    private String resource_uri ;
    private String sky ;
    private String sky_description ;
    private String text ;

    public String getDate() {
        return date;
    }

    /**
     * Returning this lets calls chain, for example new
     * ExtendedForecastModel().setDate(d).setDay(x).setText(t) yields one object with three fields
     * set.
     */
    public ExtendedForecastModel setDate(String date) {
        this.date = date;
        return this;
    }

    public String getDay() {
        return day;
    }

    public ExtendedForecastModel setDay(String day) {
        this.day = day;
        return this;
    }

    public String getHigh_temp() {
        return high_temp;
    }

    /**
     * Takes the temperature as text, so no parsing or range check happens here; a value such as
     * "72" is stored unchanged.
     */
    public ExtendedForecastModel setHigh_temp(String high_temp) {
        this.high_temp = high_temp;
        return this;
    }

    public String getHours_til_expiration() {
        return hours_til_expiration;
    }

    /**
     * Stored as text like the rest; any conversion to a number is left to whoever reads it.
     */
    public ExtendedForecastModel setHours_til_expiration(String hours_til_expiration) {
        this.hours_til_expiration = hours_til_expiration;
        return this;
    }

    public String getIcon_code() {
        return icon_code;
    }

    public ExtendedForecastModel setIcon_code(String icon_code) {
        this.icon_code = icon_code;
        return this;
    }

    public String getId() {
        return id;
    }

    public ExtendedForecastModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getImage_url() {
        return image_url;
    }

    public ExtendedForecastModel setImage_url(String image_url) {
        this.image_url = image_url;
        return this;
    }

    public String getLow_temp() {
        return low_temp;
    }

    public ExtendedForecastModel setLow_temp(String low_temp) {
        this.low_temp = low_temp;
        return this;
    }

    public String getMet_image_url() {
        return met_image_url;
    }

    public ExtendedForecastModel setMet_image_url(String met_image_url) {
        this.met_image_url = met_image_url;
        return this;
    }

    public String getMet_name() {
        return met_name;
    }

    public ExtendedForecastModel setMet_name(String met_name) {
        this.met_name = met_name;
        return this;
    }

    public String getMet_short_bio() {
        return met_short_bio;
    }

    public ExtendedForecastModel setMet_short_bio(String met_short_bio) {
        this.met_short_bio = met_short_bio;
        return this;
    }

    public String getPop() {
        return pop;
    }

    public ExtendedForecastModel setPop(String pop) {
        this.pop = pop;
        return this;
    }

    public String getResource_uri() {
        return resource_uri;
    }

    public ExtendedForecastModel setResource_uri(String resource_uri) {
        this.resource_uri = resource_uri;
        return this;
    }

    public String getSky() {
        return sky;
    }

    public ExtendedForecastModel setSky(String sky) {
        this.sky = sky;
        return this;
    }

    public String getSky_description() {
        return sky_description;
    }

    public ExtendedForecastModel setSky_description(String sky_description) {
        this.sky_description = sky_description;
        return this;
    }

    public String getText() {
        return text;
    }

    /**
     * Like every setter here, it overwrites the previous value, null included, and returns this.
     */
    public ExtendedForecastModel setText(String text) {
        this.text = text;
        return this;
    }
}
