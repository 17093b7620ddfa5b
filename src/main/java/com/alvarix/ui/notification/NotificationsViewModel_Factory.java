package com.alvarix.ui.notification;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

import nd.i_2;

/**
 * get() reads both providers on every call, so each call returns a new NotificationsViewModel.
 */
public final class NotificationsViewModel_Factory implements nd.d_2 {
    private final i_2 preferencesProvider;
    private final i_2 userManagementRepoProvider;

    /**
     * The repository comes first and the preferences second. This matches newInstance and the
     * casts in get().
     */
    public NotificationsViewModel_Factory(i_2 userManagementRepoProvider, i_2 preferencesProvider) {
        this.userManagementRepoProvider = userManagementRepoProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static NotificationsViewModel_Factory create(i_2 userManagementRepoProvider, i_2 preferencesProvider) {
        return new NotificationsViewModel_Factory(userManagementRepoProvider, preferencesProvider);
    }

    public static NotificationsViewModel newInstance(UserManagementRepo userManagementRepo, MyPreferences myPreferences) {
        return new NotificationsViewModel(userManagementRepo, myPreferences);
    }

    @Override
    public NotificationsViewModel get() {
        return newInstance((UserManagementRepo) this.userManagementRepoProvider.get(), (MyPreferences) this.preferencesProvider.get());
    }
}
