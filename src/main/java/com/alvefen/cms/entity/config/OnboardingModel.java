package com.alvefen.cms.entity.config;

/**
 * The news app's onboarding screens.
 */
public class OnboardingModel {
}
