/*
 * Implements ApplicationComponent through a builder that requires a ContextModule and creates a
 * RestModule when none is given. Both inject methods run no-op members injectors, so injecting a
 * BaseActivity or BaseApplication sets no fields. initialize is empty, so neither module is read
 * after build.
 */
package com.alvefen.wakeup.module;

import com.alvefen.cms.module.RestModule;
import com.alvefen.wakeup.application.BaseApplication;
import com.alvefen.wakeup.ui.base.BaseActivity;

import dagger.internal.MembersInjectors;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {}

  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseApplication baseApplication) {
    MembersInjectors.<BaseApplication>noOp().injectMembers(baseApplication);
  }

  public static final class Builder {
    private ContextModule contextModule;

    private RestModule restModule;

    private Builder() {}

    /**
     * Build fails with IllegalStateException if contextModule was never set, while a missing
     * restModule is simply created here.
     */
    public ApplicationComponent build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once, not later at build.
     */
    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder restModule(RestModule restModule) {
      if (restModule == null) {
        throw new NullPointerException("restModule");
      }
      this.restModule = restModule;
      return this;
    }
  }
}
