/*
 * Supplies the Gson converter factory for Dagger. It needs no inputs, so create hands out the
 * single InstanceHolder.INSTANCE, yet each get still asks NetworkModule again, and a null from the
 * module makes checkNotNullFromProvides throw.
 */
package com.alvarix.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideConverterFactoryFactory implements Factory {
  @Override
  public GsonConverterFactory get() {
    return provideConverterFactory();
  }

  public static NetworkModule_ProvideConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideConverterFactory() {
    GsonConverterFactory converterFactory = NetworkModule.INSTANCE.provideConverterFactory();
    Preconditions.checkNotNullFromProvides(converterFactory);
    return converterFactory;
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideConverterFactoryFactory INSTANCE = new NetworkModule_ProvideConverterFactoryFactory();

    private InstanceHolder() {}
  }
}
