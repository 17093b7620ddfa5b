package com.alvarix.data.repo;

import com.alvarix.network.ApiService;

import nd.d_2;
import nd.i_2;

public final class BaseRepo_Factory implements d_2 {
  private final i_2 apiServiceProvider;

  public BaseRepo_Factory(i_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BaseRepo get() {
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static BaseRepo_Factory create(i_2 apiServiceProvider) {
    return new BaseRepo_Factory(apiServiceProvider);
  }

  public static BaseRepo newInstance(ApiService apiService) {
    return new BaseRepo(apiService);
  }
}
