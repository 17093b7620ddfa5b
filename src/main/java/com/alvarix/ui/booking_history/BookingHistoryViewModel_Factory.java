/*
 * Builds BookingHistoryViewModel instances for dependency injection. get asks the stored provider
 * for an ApiService on each call and passes it to newInstance, so every get returns a new view
 * model, while create and the constructor only keep the provider.
 */
package com.alvarix.ui.booking_history;

import com.alvarix.network.ApiService;

public final class BookingHistoryViewModel_Factory implements dagger.internal.Factory {
  private final dagger.internal.Provider apiServiceProvider;

  public BookingHistoryViewModel_Factory(dagger.internal.Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BookingHistoryViewModel get() {
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static BookingHistoryViewModel_Factory create(dagger.internal.Provider apiServiceProvider) {
    return new BookingHistoryViewModel_Factory(apiServiceProvider);
  }

  public static BookingHistoryViewModel newInstance(ApiService apiService) {
    return new BookingHistoryViewModel(apiService);
  }
}
