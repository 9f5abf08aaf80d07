package com.alvefen.cms.entity.weather;

/**
 * A weather video.
 */
public class WeatherVideoResponse {
}
