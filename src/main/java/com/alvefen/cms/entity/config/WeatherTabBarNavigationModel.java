package com.alvefen.cms.entity.config;

/**
 * The news app's WeatherTabBar navigation document.
 */
public class WeatherTabBarNavigationModel extends NavigationModel {
}
