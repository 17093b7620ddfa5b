/*
 * Supplies a Retrofit for Dagger by forwarding an OkHttpClient and a GsonConverterFactory, each
 * from its own provider, to NetworkModule.provideRetrofit. Nothing is stored between calls, so
 * every Retrofit comes from a fresh call to the module.
 */
package com.alvarix.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements Factory {
  private final Provider okHttpClientProvider;

  private final Provider gsonConverterFactoryProvider;

  /**
   * Both providers are only stored here; neither is read until get runs.
   */
  public NetworkModule_ProvideRetrofitFactory(Provider okHttpClientProvider,
      Provider gsonConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so on each get the client provider is read before
    // the converter provider.
    return provideRetrofit((OkHttpClient) okHttpClientProvider.get(),
        (GsonConverterFactory) gsonConverterFactoryProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider okHttpClientProvider,
      Provider gsonConverterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider, gsonConverterFactoryProvider);
  }

  /**
   * Both arguments are passed on as given. The returned Retrofit goes through Preconditions.checkNotNullFromProvides first.
   */
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(okHttpClient, gsonConverterFactory);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
