package com.alvefen.cms.entity.config;

/**
 * A menu of the app menu configuration (menu.json) with its items.
 */
public class Menu {
    public String name;
    public Item[] items;

    public static class Item {
        public String name;
        public String data_source;
    }
}
