/*
 * Builds UserManagementRepo instances for Dagger from an ApiService provider. get fetches the
 * service anew on each call and returns a fresh repo, never a cached one. create only wraps the
 * provider, and newInstance builds a repo from a service the caller already has.
 */
package com.alvarix.data.repo;

import com.alvarix.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserManagementRepo_Factory implements Factory {
  private final Provider apiServiceProvider;

  public UserManagementRepo_Factory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserManagementRepo get() {
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static UserManagementRepo_Factory create(Provider apiServiceProvider) {
    return new UserManagementRepo_Factory(apiServiceProvider);
  }

  public static UserManagementRepo newInstance(ApiService apiService) {
    return new UserManagementRepo(apiService);
  }
}
