package com.alvefen.cms.entity.config;

/**
 * The news app's HomeTabBar navigation document.
 */
public class HomeTabBarNavigationModel extends NavigationModel {
}
