package com.alvefen.cms.entity.config;

/**
 * A home-screen widget of the app menu configuration (menu.json).
 */
public class Widget {
    public String name;
    public String data_source;
}
