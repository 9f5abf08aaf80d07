package com.alvefen.cms.event;

/**
 * Posted sticky on EventBus when this part of the configuration has been loaded.
 */
public class FeaturedConfigurationRequestCompleteEvent {
}
