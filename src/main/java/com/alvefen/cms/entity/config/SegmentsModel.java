package com.alvefen.cms.entity.config;

/**
 * The news app's audience segments.
 */
public class SegmentsModel {
}
