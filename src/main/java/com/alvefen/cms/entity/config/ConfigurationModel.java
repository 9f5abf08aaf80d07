/*
 * Holds endpoint settings read from a configuration JSON document, with a base URL and a path kept
 * as separate strings for each named resource: data sources, navigation, home screen navigation,
 * sounds, kill switch, home list, top stories, home tab bar, shortcuts, weather cities, weather
 * tab bar, schedule, breaking news, segments, onboarding and sponsored content. Gson fills the
 * fields by reflection, and callers read them back through the getters. Nothing here joins a base
 * URL with its path or validates either value, so a key missing from the JSON leaves the matching
 * getter returning null.
 */
package com.alvefen.cms.entity.config;

import com.google.gson.annotations.SerializedName;

/**
 * Plain mutable holder with no constructor logic, so a fresh instance, or one built by Gson from
 * JSON that lacks a key, has null in every such field until it is set.
 */
public class ConfigurationModel {
    /**
     * Each resource is described by two fields, a base URL and a path, and this class never
     * combines them; the annotation maps the snake_case JSON key data_source_base_url onto this
     * camelCase field.
     */
    @SerializedName("data_source_base_url")
    private String dataSourceBaseUrl;
    @SerializedName("data_source_path")
    private String dataSourcePath;
    @SerializedName("navigation_configuration_base_url")
    private String navigationConfigurationBaseUrl;
    @SerializedName("navigation_configuration_path")
    private String navigationConfigurationPath;
    /**
     * The JSON keys spell homescreen as one word while the Java names use HomeScreen; the
     * annotation is what links the two, so renaming the field without it would stop Gson from
     * filling it.
     */
    @SerializedName("homescreen_navigation_configuration_base_url")
    private String homeScreenNavigationConfigurationBaseUrl;
    @SerializedName("homescreen_navigation_configuration_path")
    private String homeScreenNavigationConfigurationPath;
    @SerializedName("sound_configuration_base_url")
    private String soundConfigurationBaseUrl;
    @SerializedName("sound_configuration_path")
    private String soundConfigurationPath;
    @SerializedName("kill_switch_base_url")
    private String killSwitchBaseUrl;
    @SerializedName("kill_switch_path")
    private String killSwitchPath;
    private String homeListBaseUrl;
    private String homeListPath;
    private String homeTopStoriesBaseUrl;
    private String homeTopStoriesPath;
    private String homeTabBarBaseUrl;
    private String homeTabBarPath;
    private String shortcutsBaseUrl;
    private String shortcutsPath;


    /**
     * Weather settings come in two pairs, one for the city list and one for the weather tab bar;
     * their setters, like all those after them, return void instead of this.
     */
    private String weatherCitiesBaseUrl;
    private String weatherCitiesPath;
    private String weatherTabBarBaseUrl;
    private String weatherTabBarPath;

    /**
     * Schedule, breaking news, segments, onboarding and sponsored content each follow the same
     * base URL plus path pattern, again matched by plain field name.
     */
    private String scheduleBaseUrl;
    private String schedulePath;
    private String breakingNewsBaseUrl;
    private String breakingNewsPath;
    private String segmentsBaseUrl;
    private String segmentsPath;
    private String onboardingBaseUrl;
    private String onboardingPath;
    private String sponsoredContentBaseUrl;
    private String sponsoredContentPath;

    public String getDataSourceBaseUrl() {
        return dataSourceBaseUrl;
    }

    /**
     * Returns this so settings can be chained, for example new
     * ConfigurationModel().setDataSourceBaseUrl(a).setDataSourcePath(b); the argument is stored as
     * given, null included.
     */
    public ConfigurationModel setDataSourceBaseUrl(String dataSourceBaseUrl) {
        this.dataSourceBaseUrl = dataSourceBaseUrl;
        return this;
    }

    public String getDataSourcePath() {
        return dataSourcePath;
    }

    public ConfigurationModel setDataSourcePath(String dataSourcePath) {
        this.dataSourcePath = dataSourcePath;
        return this;
    }

    public String getNavigationConfigurationBaseUrl() {
        return navigationConfigurationBaseUrl;
    }

    public ConfigurationModel setNavigationConfigurationBaseUrl(String navigationConfigurationBaseUrl) {
        this.navigationConfigurationBaseUrl = navigationConfigurationBaseUrl;
        return this;
    }

    public String getNavigationConfigurationPath() {
        return navigationConfigurationPath;
    }

    public ConfigurationModel setNavigationConfigurationPath(String navigationConfigurationPath) {
        this.navigationConfigurationPath = navigationConfigurationPath;
        return this;
    }

    public String getHomeScreenNavigationConfigurationBaseUrl() {
        return homeScreenNavigationConfigurationBaseUrl;
    }

    public ConfigurationModel setHomeScreenNavigationConfigurationBaseUrl(
        String homeScreenNavigationConfigurationBaseUrl) {
        this.homeScreenNavigationConfigurationBaseUrl = homeScreenNavigationConfigurationBaseUrl;
        return this;
    }

    public String getHomeScreenNavigationConfigurationPath() {
        return homeScreenNavigationConfigurationPath;
    }

    public ConfigurationModel setHomeScreenNavigationConfigurationPath(String homeScreenNavigationConfigurationPath) {
        this.homeScreenNavigationConfigurationPath = homeScreenNavigationConfigurationPath;
        return this;
    }

    public String getSoundConfigurationBaseUrl() {
        return soundConfigurationBaseUrl;
    }

    public ConfigurationModel setSoundConfigurationBaseUrl(String soundConfigurationBaseUrl) {
        this.soundConfigurationBaseUrl = soundConfigurationBaseUrl;
        return this;
    }

    public String getSoundConfigurationPath() {
        return soundConfigurationPath;
    }

    public ConfigurationModel setSoundConfigurationPath(String soundConfigurationPath) {
        this.soundConfigurationPath = soundConfigurationPath;
        return this;
    }

    public String getKillSwitchBaseUrl() {
        return killSwitchBaseUrl;
    }

    public ConfigurationModel setKillSwitchBaseUrl(String killSwitchBaseUrl) {
        this.killSwitchBaseUrl = killSwitchBaseUrl;
        return this;
    }

    public String getKillSwitchPath() {
        return killSwitchPath;
    }

    public ConfigurationModel setKillSwitchPath(String killSwitchPath) {
        this.killSwitchPath = killSwitchPath;
        return this;
    }

    /**
     * The top stories accessors come before the home list ones here, although the fields are
     * declared the other way round; this order has no effect on Gson, which works from the fields.
     */
    public String getHomeTopStoriesBaseUrl() {
        return homeTopStoriesBaseUrl;
    }

    public ConfigurationModel setHomeTopStoriesBaseUrl(String homeTopStoriesBaseUrl) {
        this.homeTopStoriesBaseUrl = homeTopStoriesBaseUrl;
        return this;
    }

    public String getHomeTopStoriesPath() {
        return homeTopStoriesPath;
    }

    public ConfigurationModel setHomeTopStoriesPath(String homeTopStoriesPath) {
        this.homeTopStoriesPath = homeTopStoriesPath;
        return this;
    }

    public String getHomeListBaseUrl() {
        return homeListBaseUrl;
    }

    public ConfigurationModel setHomeListBaseUrl(String homeListBaseUrl) {
        this.homeListBaseUrl = homeListBaseUrl;
        return this;
    }

    public String getHomeListPath() {
        return homeListPath;
    }

    public ConfigurationModel setHomeListPath(String homeListPath) {
        this.homeListPath = homeListPath;
        return this;
    }

    public String getHomeTabBarBaseUrl() {
        return homeTabBarBaseUrl;
    }

    public ConfigurationModel setHomeTabBarBaseUrl(String homeTabBarBaseUrl) {
        this.homeTabBarBaseUrl = homeTabBarBaseUrl;
        return this;
    }

    public String getHomeTabBarPath() {
        return homeTabBarPath;
    }

    public ConfigurationModel setHomeTabBarPath(String homeTabBarPath) {
        this.homeTabBarPath = homeTabBarPath;
        return this;
    }

    /**
     * Shortcuts is the last pair whose setters support chaining.
     */
    public String getShortcutsBaseUrl() {
        return shortcutsBaseUrl;
    }

    public ConfigurationModel setShortcutsBaseUrl(String shortcutsBaseUrl) {
        this.shortcutsBaseUrl = shortcutsBaseUrl;
        return this;
    }

    public String getShortcutsPath() {
        return shortcutsPath;
    }

    public ConfigurationModel setShortcutsPath(String shortcutsPath) {
        this.shortcutsPath = shortcutsPath;
        return this;
    }

    public String getWeatherCitiesBaseUrl() {
        return weatherCitiesBaseUrl;
    }

    /**
     * Returns void, so unlike the setters above this one cannot be chained; a call like
     * model.setWeatherCitiesBaseUrl(a).setWeatherCitiesPath(b) does not compile.
     */
    public void setWeatherCitiesBaseUrl(String weatherCitiesBaseUrl) {
        this.weatherCitiesBaseUrl = weatherCitiesBaseUrl;
    }

    public String getWeatherCitiesPath() {
        return weatherCitiesPath;
    }

    public void setWeatherCitiesPath(String weatherCitiesPath) {
        this.weatherCitiesPath = weatherCitiesPath;
    }

    public String getWeatherTabBarBaseUrl() {
        return weatherTabBarBaseUrl;
    }

    public void setWeatherTabBarBaseUrl(String weatherTabBarBaseUrl) {
        this.weatherTabBarBaseUrl = weatherTabBarBaseUrl;
    }

    public String getWeatherTabBarPath() {
        return weatherTabBarPath;
    }

    public void setWeatherTabBarPath(String weatherTabBarPath) {
        this.weatherTabBarPath = weatherTabBarPath;
    }

    /**
     * Getters return the stored reference directly; a null result means the key was absent or
     * explicitly null in the JSON, or the setter was never called.
     */
    public String getScheduleBaseUrl() {
        return scheduleBaseUrl;
    }

    public void setScheduleBaseUrl(String scheduleBaseUrl) {
        this.scheduleBaseUrl = scheduleBaseUrl;
    }

    public String getSchedulePath() {
        return schedulePath;
    }

    public void setSchedulePath(String schedulePath) {
        this.schedulePath = schedulePath;
    }

    public String getBreakingNewsBaseUrl() {
        return breakingNewsBaseUrl;
    }

    public void setBreakingNewsBaseUrl(String breakingNewsBaseUrl) {
        this.breakingNewsBaseUrl = breakingNewsBaseUrl;
    }

    public String getBreakingNewsPath() {
        return breakingNewsPath;
    }

    public void setBreakingNewsPath(String breakingNewsPath) {
        this.breakingNewsPath = breakingNewsPath;
    }

    public String getSegmentsBaseUrl() {
        return segmentsBaseUrl;
    }

    public void setSegmentsBaseUrl(String segmentsBaseUrl) {
        this.segmentsBaseUrl = segmentsBaseUrl;
    }

    public String getSegmentsPath() {
        return segmentsPath;
    }

    public void setSegmentsPath(String segmentsPath) {
        this.segmentsPath = segmentsPath;
    }

    public String getOnboardingBaseUrl() {
        return onboardingBaseUrl;
    }

    public void setOnboardingBaseUrl(String onboardingBaseUrl) {
        this.onboardingBaseUrl = onboardingBaseUrl;
    }

    public String getOnboardingPath() {
        return onboardingPath;
    }

    public void setOnboardingPath(String onboardingPath) {
        this.onboardingPath = onboardingPath;
    }

    public String getSponsoredContentBaseUrl() {
        return sponsoredContentBaseUrl;
    }

    public void setSponsoredContentBaseUrl(String sponsoredContentBaseUrl) {
        this.sponsoredContentBaseUrl = sponsoredContentBaseUrl;
    }

    public String getSponsoredContentPath() {
        return sponsoredContentPath;
    }

    /**
     * Like the other void setters it performs no validation, so any value, null or empty, replaces
     * the previous one.
     */
    public void setSponsoredContentPath(String sponsoredContentPath) {
        this.sponsoredContentPath = sponsoredContentPath;
    }
}
