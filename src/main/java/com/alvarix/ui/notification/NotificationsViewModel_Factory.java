/*
 * A Dagger factory that builds a NotificationsViewModel from a UserManagementRepo provider and a
 * MyPreferences provider. get reads both providers on every call and passes the results to
 * newInstance, so each call constructs a new view model. create and newInstance are static and
 * need no factory instance.
 */
package com.alvarix.ui.notification;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

import dagger.internal.Provider;

public final class NotificationsViewModel_Factory implements dagger.internal.Factory {
    private final Provider preferencesProvider;
    private final Provider userManagementRepoProvider;

    public NotificationsViewModel_Factory(Provider userManagementRepoProvider, Provider preferencesProvider) {
        this.userManagementRepoProvider = userManagementRepoProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static NotificationsViewModel_Factory create(Provider userManagementRepoProvider, Provider preferencesProvider) {
        return new NotificationsViewModel_Factory(userManagementRepoProvider, preferencesProvider);
    }

    public static NotificationsViewModel newInstance(UserManagementRepo userManagementRepo, MyPreferences myPreferences) {
        return new NotificationsViewModel(userManagementRepo, myPreferences);
    }

    @Override
    public NotificationsViewModel get() {
        // The providers are raw types, so these casts assume the first constructor argument yields
        // a UserManagementRepo and the second a MyPreferences. Swapping them at create throws
        // ClassCastException here.
        return newInstance((UserManagementRepo) this.userManagementRepoProvider.get(), (MyPreferences) this.preferencesProvider.get());
    }
}
