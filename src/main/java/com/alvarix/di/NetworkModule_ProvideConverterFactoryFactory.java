package com.alvarix.di;

import X5.Y_2;

import nd.d_2;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideConverterFactoryFactory implements d_2 {
  @Override
  public GsonConverterFactory get() {
    return provideConverterFactory();
  }

  /**
   * Always returns the single holder instance. The JVM initializes InstanceHolder once, on first
   * use, even across threads.
   */
  public static NetworkModule_ProvideConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module anew on each use; nothing is cached here.
   */
  public static GsonConverterFactory provideConverterFactory() {
    GsonConverterFactory converterFactory = NetworkModule.INSTANCE.provideConverterFactory();
    Y_2.c(converterFactory);
    return converterFactory;
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideConverterFactoryFactory INSTANCE = new NetworkModule_ProvideConverterFactoryFactory();

    private InstanceHolder() {}
  }
}
