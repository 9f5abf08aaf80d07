package com.alvefen.cms.module;

import dagger.Module;

/**
 * The CMS library's Dagger module; the library builds its REST clients itself (RestApiManager).
 */
@Module
public class RestModule {
}
