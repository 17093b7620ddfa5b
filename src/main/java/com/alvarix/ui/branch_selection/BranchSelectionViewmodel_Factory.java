package com.alvarix.ui.branch_selection;

import com.alvarix.data.repo.UserManagementRepo;

import nd.d_2;
import nd.i_2;

public final class BranchSelectionViewmodel_Factory implements d_2 {
  private final i_2 userManagementRepoProvider;

  public BranchSelectionViewmodel_Factory(
      i_2 userManagementRepoProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
  }

  @Override
  public BranchSelectionViewmodel get() {
    // The provider yields an untyped object, so this cast throws ClassCastException unless a
    // UserManagementRepo was bound.
    return newInstance((UserManagementRepo) userManagementRepoProvider.get());
  }

  public static BranchSelectionViewmodel_Factory create(
      i_2 userManagementRepoProvider) {
    return new BranchSelectionViewmodel_Factory(userManagementRepoProvider);
  }

  /**
   * Builds the view model directly from a repo, without going through any provider.
   */
  public static BranchSelectionViewmodel newInstance(UserManagementRepo userManagementRepo) {
    return new BranchSelectionViewmodel(userManagementRepo);
  }
}
