/*
 * Builds BranchSelectionViewmodel instances for Dagger from a provider of the user management
 * repository. The repository is fetched from the provider again on each get call.
 */
package com.alvarix.ui.branch_selection;

import com.alvarix.data.repo.UserManagementRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BranchSelectionViewmodel_Factory implements Factory {
  private final Provider userManagementRepoProvider;

  public BranchSelectionViewmodel_Factory(
      Provider userManagementRepoProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
  }

  @Override
  public BranchSelectionViewmodel get() {
    // The provider is untyped, so its result is cast to UserManagementRepo; a provider that yields
    // any other type fails here with ClassCastException.
    return newInstance((UserManagementRepo) userManagementRepoProvider.get());
  }

  public static BranchSelectionViewmodel_Factory create(
      Provider userManagementRepoProvider) {
    return new BranchSelectionViewmodel_Factory(userManagementRepoProvider);
  }

  /**
   * Static entry point that constructs the view model directly from a repository; get delegates to
   * it.
   */
  public static BranchSelectionViewmodel newInstance(UserManagementRepo userManagementRepo) {
    return new BranchSelectionViewmodel(userManagementRepo);
  }
}
