package com.alvefen.cms.entity.config;

/**
 * The news app's Shortcuts navigation document.
 */
public class ShortcutsNavigationModel extends NavigationModel {
}
