package com.alvarix.ui.dine_in_history;

import com.alvarix.network.ApiService;

import nd.d_2;
import nd.i_2;

public final class DineInHistoryViewModel_Factory implements d_2 {
  private final i_2 apiServiceProvider;

  public DineInHistoryViewModel_Factory(i_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DineInHistoryViewModel get() {
    // The provider's result is cast to ApiService, so a provider of any other type fails here with
    // ClassCastException.
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static DineInHistoryViewModel_Factory create(i_2 apiServiceProvider) {
    return new DineInHistoryViewModel_Factory(apiServiceProvider);
  }

  public static DineInHistoryViewModel newInstance(ApiService apiService) {
    return new DineInHistoryViewModel(apiService);
  }
}
