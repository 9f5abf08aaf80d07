/*
 * Mirrors the app menu configuration as nested public fields: the menus, a home section of
 * widgets, news items, a top story and tab bar entries, the TV schedule strings and the weather
 * cities. News items, tab bar entries and cities each name their data_source as a string.
 */
package com.alvefen.cms.entity.config;

/**
 * The app menu configuration (menu.json): menus, the home screen, the TV schedule and the
 * weather cities.
 */
public class ConfigResponse {
    public Menu[] menu;
    public Home home;
    public Schedule tvschedule;
    public Weather weather;

    public static class Home {
        public Widget[] widgets;
        public NewsItem[] news_items;
        public HomeTopStory top_story;
        public TabBar[] tabbar;

        public static class NewsItem {
            public String name;
            public String data_source;
            public String size;
        }

        public static class HomeTopStory {
        }

        public static class TabBar {
            public String name;
            public String data_source;
        }
    }

    public static class Schedule {
        public String[] schedule;
    }

    public static class Weather {
        public City[] cities;

        public static class City {
            public String data_source;
        }
    }
}
