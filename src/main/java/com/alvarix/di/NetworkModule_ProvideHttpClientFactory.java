/*
 * Supplies an OkHttpClient for Dagger from NetworkModule with no inputs. create returns the shared
 * InstanceHolder.INSTANCE, yet each get calls the module again rather than reusing a client, and a
 * null result throws.
 */
package com.alvarix.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Factory {
  @Override
  public OkHttpClient get() {
    return provideHttpClient();
  }

  public static NetworkModule_ProvideHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideHttpClient() {
    OkHttpClient client = NetworkModule.INSTANCE.provideHttpClient();
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideHttpClientFactory INSTANCE = new NetworkModule_ProvideHttpClientFactory();

    private InstanceHolder() {}
  }
}
