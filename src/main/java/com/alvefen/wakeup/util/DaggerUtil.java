/*
 * Lazily creates one shared holder and, on the first request, builds the application component
 * from the application context; every later call returns that same component.
 */
package com.alvefen.wakeup.util;

import com.alvefen.wakeup.application.BaseApplication;
import com.alvefen.wakeup.module.ApplicationComponent;
import com.alvefen.wakeup.module.ContextModule;
import com.alvefen.wakeup.module.DaggerApplicationComponent;

/**
 * Holds the app's Dagger component, built on first use with the application context.
 */
public class DaggerUtil {
    private static DaggerUtil daggerUtil;

    private ApplicationComponent applicationComponent;

    public static DaggerUtil getInstance() {
        if (daggerUtil == null) {
            daggerUtil = new DaggerUtil();
        }
        return daggerUtil;
    }

    public ApplicationComponent getApplicationComponent() {
        if (applicationComponent == null) {
            // Built only once, so the context module keeps whatever BaseApplication.getContext()
            // returned at the first call.
            applicationComponent = DaggerApplicationComponent.builder()
                    .contextModule(new ContextModule(BaseApplication.getContext()))
                    .build();
        }
        return applicationComponent;
    }
}
