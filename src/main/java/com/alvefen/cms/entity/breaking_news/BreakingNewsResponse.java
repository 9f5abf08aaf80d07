package com.alvefen.cms.entity.breaking_news;

/**
 * The breaking news feed.
 */
public class BreakingNewsResponse {
}
