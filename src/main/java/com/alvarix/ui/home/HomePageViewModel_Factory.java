/*
 * Dagger factory that builds a HomePageViewModel from a UserManagementRepo provider and a
 * MyPreferences provider. Each get asks both providers again and calls newInstance, which can also
 * be called directly.
 */
package com.alvarix.ui.home;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomePageViewModel_Factory implements Factory {
    private final Provider preferencesProvider;
    private final Provider userManagementRepoProvider;

    /**
     * The first provider must yield the UserManagementRepo and the second the MyPreferences; if
     * they are swapped, the casts in get fail.
     */
    public HomePageViewModel_Factory(Provider provider, Provider provider2) {
        this.userManagementRepoProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static HomePageViewModel_Factory create(Provider provider, Provider provider2) {
        return new HomePageViewModel_Factory(provider, provider2);
    }

    public static HomePageViewModel newInstance(UserManagementRepo userManagementRepo, MyPreferences myPreferences) {
        return new HomePageViewModel(userManagementRepo, myPreferences);
    }

    @Override
    public HomePageViewModel get() {
        return newInstance((UserManagementRepo) this.userManagementRepoProvider.get(), (MyPreferences) this.preferencesProvider.get());
    }
}
