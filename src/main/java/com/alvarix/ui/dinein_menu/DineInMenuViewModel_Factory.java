package com.alvarix.ui.dinein_menu;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

import nd.d_2;
import nd.i_2;

public final class DineInMenuViewModel_Factory implements d_2 {
  private final i_2 userManagementRepoProvider;

  private final i_2 preferencesProvider;

  public DineInMenuViewModel_Factory(i_2 userManagementRepoProvider,
      i_2 preferencesProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call asks both providers again and builds a new view model; a provider bound to the wrong
   * type fails here with ClassCastException.
   */
  @Override
  public DineInMenuViewModel get() {
    return newInstance((UserManagementRepo) userManagementRepoProvider.get(),
        (MyPreferences) preferencesProvider.get());
  }

  public static DineInMenuViewModel_Factory create(
      i_2 userManagementRepoProvider,
      i_2 preferencesProvider) {
    return new DineInMenuViewModel_Factory(userManagementRepoProvider, preferencesProvider);
  }

  /**
   * Static so code that already holds both dependencies can build the view model without
   * providers.
   */
  public static DineInMenuViewModel newInstance(UserManagementRepo userManagementRepo,
      MyPreferences preferences) {
    return new DineInMenuViewModel(userManagementRepo, preferences);
  }
}
