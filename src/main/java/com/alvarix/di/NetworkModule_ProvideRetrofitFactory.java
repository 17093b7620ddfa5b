package com.alvarix.di;

import X5.Y_2;

import nd.d_2;
import nd.i_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements d_2 {
  private final i_2 okHttpClientProvider;

  private final i_2 gsonConverterFactoryProvider;

  public NetworkModule_ProvideRetrofitFactory(i_2 okHttpClientProvider,
      i_2 gsonConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit((OkHttpClient) okHttpClientProvider.get(),
        (GsonConverterFactory) gsonConverterFactoryProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      i_2 okHttpClientProvider,
      i_2 gsonConverterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider, gsonConverterFactoryProvider);
  }

  /**
   * Both arguments are passed on as given. The returned Retrofit goes through Y_2.c first.
   */
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(okHttpClient, gsonConverterFactory);
    Y_2.c(retrofit);
    return retrofit;
  }
}
