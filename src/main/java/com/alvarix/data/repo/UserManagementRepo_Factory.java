package com.alvarix.data.repo;

import com.alvarix.network.ApiService;

import nd.d_2;
import nd.i_2;

public final class UserManagementRepo_Factory implements d_2 {
  private final i_2 apiServiceProvider;

  public UserManagementRepo_Factory(i_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserManagementRepo get() {
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static UserManagementRepo_Factory create(i_2 apiServiceProvider) {
    return new UserManagementRepo_Factory(apiServiceProvider);
  }

  public static UserManagementRepo newInstance(ApiService apiService) {
    return new UserManagementRepo(apiService);
  }
}
