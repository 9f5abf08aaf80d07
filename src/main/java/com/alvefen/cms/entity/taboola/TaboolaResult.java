package com.alvefen.cms.entity.taboola;

/**
 * Taboola's recommendations.
 */
public class TaboolaResult {
}
