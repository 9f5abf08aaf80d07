package com.alvefen.cms.entity.config;

/**
 * The news app's HomeTopStories navigation document.
 */
public class HomeTopStoriesNavigationModel extends NavigationModel {
}
