package com.alvefen.wakeup.event;

/**
 * A {@link GeocodingEvent} carries the ZIP code and city of the device's location.
 */
public class GeocodingEvent {
    private String zipCode;
    private String city;

    public GeocodingEvent(String zipCode, String city) {
        this.zipCode = zipCode;
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public GeocodingEvent setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public String getCity() {
        return city;
    }

    public GeocodingEvent setCity(String city) {
        this.city = city;
        return this;
    }
}
