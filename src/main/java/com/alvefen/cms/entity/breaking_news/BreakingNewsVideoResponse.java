package com.alvefen.cms.entity.breaking_news;

/**
 * A breaking news video.
 */
public class BreakingNewsVideoResponse {
}
