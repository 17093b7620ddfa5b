package com.alvarix.di;

import dagger.internal.Preconditions;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkModule_ProvideContextFactory implements Factory {
  private final Provider contextProvider;

  public NetworkModule_ProvideContextFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext((Context) contextProvider.get());
  }

  public static NetworkModule_ProvideContextFactory create(Provider contextProvider) {
    return new NetworkModule_ProvideContextFactory(contextProvider);
  }

  /**
   * Returns whatever the module gives back for this context, which is not necessarily the same
   * object, after it passes through Preconditions.checkNotNullFromProvides.
   */
  public static Context provideContext(Context context) {
    Context providedContext = NetworkModule.INSTANCE.provideContext(context);
    Preconditions.checkNotNullFromProvides(providedContext);
    return providedContext;
  }
}
