package com.alvefen.cms.entity.config;

/**
 * The news app's HomeList navigation document.
 */
public class HomeListNavigationModel extends NavigationModel {
}
