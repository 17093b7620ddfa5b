/*
 * Supplies a UserManagementRepo for Dagger from NetworkModule with no inputs, unlike
 * UserManagementRepo_Factory, which builds one from an ApiService. create returns the single
 * InstanceHolder.INSTANCE; each get asks the module again, and a null result throws.
 */
package com.alvarix.di;

import dagger.internal.Preconditions;

import com.alvarix.data.repo.UserManagementRepo;

import dagger.internal.Factory;

public final class NetworkModule_ProvideUserManagementRepoFactory implements Factory {
  @Override
  public UserManagementRepo get() {
    return provideUserManagementRepo();
  }

  public static NetworkModule_ProvideUserManagementRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserManagementRepo provideUserManagementRepo() {
    UserManagementRepo repo = NetworkModule.INSTANCE.provideUserManagementRepo();
    Preconditions.checkNotNullFromProvides(repo);
    return repo;
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideUserManagementRepoFactory INSTANCE = new NetworkModule_ProvideUserManagementRepoFactory();

    private InstanceHolder() {}
  }
}
