package com.alvarix.ui.order_history;

import com.alvarix.network.ApiService;

import nd.d_2;
import nd.i_2;

public final class OrderHistoryViewModel_Factory implements d_2 {
    private final i_2 apiServiceProvider;

    public OrderHistoryViewModel_Factory(i_2 provider) {
        this.apiServiceProvider = provider;
    }

    public static OrderHistoryViewModel_Factory create(i_2 provider) {
        return new OrderHistoryViewModel_Factory(provider);
    }

    public static OrderHistoryViewModel newInstance(ApiService apiService) {
        return new OrderHistoryViewModel(apiService);
    }

    @Override
    public OrderHistoryViewModel get() {
        return newInstance((ApiService) this.apiServiceProvider.get());
    }
}
