/*
 * Builds TrackOrderViewModel instances for Dagger from two providers, one for UserManagementRepo
 * and one for MyPreferences. create wraps the providers. On every call, get asks each provider for
 * a value and hands both to newInstance, which calls the constructor directly.
 */
package com.alvarix.ui.track_order;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackOrderViewModel_Factory implements Factory {
  private final Provider userManagementRepoProvider;

  private final Provider preferencesProvider;

  public TrackOrderViewModel_Factory(Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    this.userManagementRepoProvider = userManagementRepoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TrackOrderViewModel get() {
    // Each get pulls values from the providers again, so whether instances are shared between view
    // models depends on how those providers are bound.
    return newInstance((UserManagementRepo) userManagementRepoProvider.get(),
        (MyPreferences) preferencesProvider.get());
  }

  public static TrackOrderViewModel_Factory create(
      Provider userManagementRepoProvider,
      Provider preferencesProvider) {
    return new TrackOrderViewModel_Factory(userManagementRepoProvider, preferencesProvider);
  }

  /**
   * Usable without a factory when both dependencies are already at hand.
   */
  public static TrackOrderViewModel newInstance(UserManagementRepo userManagementRepo,
      MyPreferences preferences) {
    return new TrackOrderViewModel(userManagementRepo, preferences);
  }
}
