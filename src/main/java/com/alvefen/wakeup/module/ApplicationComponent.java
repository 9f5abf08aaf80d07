package com.alvefen.wakeup.module;

import com.alvefen.cms.module.RestModule;
import com.alvefen.wakeup.application.BaseApplication;
import com.alvefen.wakeup.ui.base.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Dagger2 component for injecting the dependencies provided by {@link ContextModule} and {@link RestModule}.
 */
@Singleton
@Component(modules = {ContextModule.class, RestModule.class})
public interface ApplicationComponent {

    /*
    Dependency injection in activities
     */
    void inject(BaseActivity baseActivity);

    /*
    Dependency injection in application
     */
    void inject(BaseApplication baseApplication);

}
