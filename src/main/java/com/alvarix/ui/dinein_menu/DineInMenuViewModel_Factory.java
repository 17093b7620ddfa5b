/*
 * Builds DineInMenuViewModel instances for the Dagger graph from two providers: get() pulls a
 * repository and preferences from them and hands both to the view model's constructor through
 * newInstance.
 */
package com.alvarix.ui.dinein_menu;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DineInMenuViewModel_Factory implements Factory {
  private final Provider userManagementRepoProvider;

  private final Provider preferencesProvider;

  public DineInMenuViewModel_Factory(Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DineInMenuViewModel get() {
    // Each call fetches fresh values from both providers and builds a new view model, so this
    // factory keeps no instance between calls.
    return newInstance((UserManagementRepo) userManagementRepoProvider.get(),
        (MyPreferences) preferencesProvider.get());
  }

  public static DineInMenuViewModel_Factory create(
      Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    return new DineInMenuViewModel_Factory(userManagementRepoProvider, preferencesProvider);
  }

  public static DineInMenuViewModel newInstance(UserManagementRepo userManagementRepo,
      MyPreferences preferences) {
    return new DineInMenuViewModel(userManagementRepo, preferences);
  }
}
