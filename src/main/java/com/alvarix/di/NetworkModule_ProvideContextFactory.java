package com.alvarix.di;

import X5.Y_2;

import android.content.Context;

import nd.d_2;
import nd.i_2;

public final class NetworkModule_ProvideContextFactory implements d_2 {
  private final i_2 contextProvider;

  public NetworkModule_ProvideContextFactory(i_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext((Context) contextProvider.get());
  }

  public static NetworkModule_ProvideContextFactory create(i_2 contextProvider) {
    return new NetworkModule_ProvideContextFactory(contextProvider);
  }

  /**
   * Returns whatever the module gives back for this context, which is not necessarily the same
   * object, after it passes through Y_2.c.
   */
  public static Context provideContext(Context context) {
    Context providedContext = NetworkModule.INSTANCE.provideContext(context);
    Y_2.c(providedContext);
    return providedContext;
  }
}
