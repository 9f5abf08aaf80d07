package com.alvefen.cms.entity.config;

/**
 * The news app's BreakingNews navigation document.
 */
public class BreakingNewsNavigationModel extends NavigationModel {
}
