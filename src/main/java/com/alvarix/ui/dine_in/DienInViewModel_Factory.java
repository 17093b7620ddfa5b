/*
 * Builds DienInViewModel instances for Dagger. The factory keeps the two providers it is given.
 * Each get() call pulls a UserManagementRepo and a MyPreferences from them and passes both to the
 * constructor through newInstance. create() and the public constructor are interchangeable ways to
 * wire it up.
 */
package com.alvarix.ui.dine_in;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DienInViewModel_Factory implements Factory<DienInViewModel> {
  private final Provider<UserManagementRepo> userManagementRepoProvider;

  private final Provider<MyPreferences> preferencesProvider;

  public DienInViewModel_Factory(Provider<UserManagementRepo> userManagementRepoProvider,
      Provider<MyPreferences> preferencesProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DienInViewModel get() {
    // Both providers are queried on every call, so whether two view models share a repo or
    // preferences object depends only on how those providers are scoped.
    return newInstance(userManagementRepoProvider.get(), preferencesProvider.get());
  }

  public static DienInViewModel_Factory create(
      Provider<UserManagementRepo> userManagementRepoProvider,
      Provider<MyPreferences> preferencesProvider) {
    return new DienInViewModel_Factory(userManagementRepoProvider, preferencesProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold concrete dependencies;
   * get() also goes through it.
   */
  public static DienInViewModel newInstance(UserManagementRepo userManagementRepo,
      MyPreferences preferences) {
    return new DienInViewModel(userManagementRepo, preferences);
  }
}
