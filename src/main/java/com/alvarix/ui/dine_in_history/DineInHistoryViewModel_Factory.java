/*
 * Dagger factory that builds DineInHistoryViewModel. Each get pulls an ApiService from the held
 * provider and passes it to newInstance, which constructs a new view model every time.
 */
package com.alvarix.ui.dine_in_history;

import com.alvarix.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DineInHistoryViewModel_Factory implements Factory {
  private final Provider apiServiceProvider;

  public DineInHistoryViewModel_Factory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DineInHistoryViewModel get() {
    // The cast assumes the provider yields an ApiService; any other type throws ClassCastException
    // here.
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static DineInHistoryViewModel_Factory create(Provider apiServiceProvider) {
    return new DineInHistoryViewModel_Factory(apiServiceProvider);
  }

  public static DineInHistoryViewModel newInstance(ApiService apiService) {
    return new DineInHistoryViewModel(apiService);
  }
}
