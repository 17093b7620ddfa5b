package com.alvarix.ui.booking_history;

import com.alvarix.network.ApiService;

/**
 * Its get() builds the view model, and its static create() and newInstance() let callers wire it
 * without a provider.
 */
public final class BookingHistoryViewModel_Factory implements nd.d_2 {
  private final nd.i_2 apiServiceProvider;

  public BookingHistoryViewModel_Factory(nd.i_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BookingHistoryViewModel get() {
    // The provider is read again on each get(), so every call makes a new view model with the
    // ApiService supplied at that moment.
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static BookingHistoryViewModel_Factory create(nd.i_2 apiServiceProvider) {
    return new BookingHistoryViewModel_Factory(apiServiceProvider);
  }

  public static BookingHistoryViewModel newInstance(ApiService apiService) {
    return new BookingHistoryViewModel(apiService);
  }
}
