/*
 * Supplies ApiService instances for Dagger by asking NetworkModule to build one from a Retrofit.
 * get fetches the Retrofit from the provider on every call and forwards it to the static
 * provideApiService, so nothing is cached here.
 */
package com.alvarix.di;

import dagger.internal.Preconditions;

import com.alvarix.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiServiceFactory implements Factory {
  private final Provider retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService((Retrofit) retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
  }

  /**
   * Static form, usable without a factory instance. The module's result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static ApiService provideApiService(Retrofit retrofit) {
    ApiService apiService = NetworkModule.INSTANCE.provideApiService(retrofit);
    // A null result makes this call throw a NullPointerException instead of handing null to
    // whoever requested the ApiService.
    Preconditions.checkNotNullFromProvides(apiService);
    return apiService;
  }
}
