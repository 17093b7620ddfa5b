/*
 * Builds an OrderHistoryViewModel as a dagger Factory: get takes an ApiService from the stored
 * provider and passes it to newInstance, which calls the viewmodel constructor.
 */
package com.alvarix.ui.order_history;

import com.alvarix.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderHistoryViewModel_Factory implements Factory {
    private final Provider apiServiceProvider;

    public OrderHistoryViewModel_Factory(Provider provider) {
        this.apiServiceProvider = provider;
    }

    public static OrderHistoryViewModel_Factory create(Provider provider) {
        return new OrderHistoryViewModel_Factory(provider);
    }

    public static OrderHistoryViewModel newInstance(ApiService apiService) {
        return new OrderHistoryViewModel(apiService);
    }

    @Override
    public OrderHistoryViewModel get() {
        // Each get call creates a new viewmodel, and the cast requires the provider to yield an
        // ApiService.
        return newInstance((ApiService) this.apiServiceProvider.get());
    }
}
