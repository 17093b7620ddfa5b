package com.alvarix.di;

import X5.Y_2;

import com.alvarix.network.ApiService;

import nd.d_2;
import nd.i_2;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiServiceFactory implements d_2 {
  private final i_2 retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(i_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService((Retrofit) retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      i_2 retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
  }

  /**
   * Static form, usable without a factory instance. The module's result passes through Y_2.c
   * before it is returned.
   */
  public static ApiService provideApiService(Retrofit retrofit) {
    ApiService apiService = NetworkModule.INSTANCE.provideApiService(retrofit);
    Y_2.c(apiService);
    return apiService;
  }
}
