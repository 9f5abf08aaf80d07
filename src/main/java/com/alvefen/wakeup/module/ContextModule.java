/*
 * Dagger module that hands out the one Context given to its constructor wherever a Context is
 * injected.
 */
package com.alvefen.wakeup.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger2 module providing the application {@link Context}.
 */
@Module
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }
}
