/*
 * Builds BaseRepo instances for Dagger: get asks the provider for an ApiService on every call and
 * constructs a new BaseRepo from it, while newInstance does the same for a caller already holding
 * an ApiService.
 */
package com.alvarix.data.repo;

import com.alvarix.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BaseRepo_Factory implements Factory {
  private final Provider apiServiceProvider;

  public BaseRepo_Factory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BaseRepo get() {
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static BaseRepo_Factory create(Provider apiServiceProvider) {
    return new BaseRepo_Factory(apiServiceProvider);
  }

  public static BaseRepo newInstance(ApiService apiService) {
    return new BaseRepo(apiService);
  }
}
