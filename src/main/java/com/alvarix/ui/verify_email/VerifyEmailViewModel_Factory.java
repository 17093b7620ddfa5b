package com.alvarix.ui.verify_email;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.utils.MyPreferences;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds VerifyEmailViewModel from four injected sources, held as the untyped Provider and cast back to
 * concrete types in get().
 */
public final class VerifyEmailViewModel_Factory implements Factory<VerifyEmailViewModel> {
    private final Provider mContextProvider;

    private final Provider preferencesProvider;

    private final Provider userManagementRepoProvider;

    private final Provider savedStateHandleProvider;

    /**
     * All four parameters share the type Provider, so swapping two still compiles and only fails at the
     * casts in get(); keep this order.
     */
    public VerifyEmailViewModel_Factory(Provider mContextProvider,
            Provider preferencesProvider,
            Provider userManagementRepoProvider,
            Provider savedStateHandleProvider) {
        this.mContextProvider = mContextProvider;
        this.preferencesProvider = preferencesProvider;
        this.userManagementRepoProvider = userManagementRepoProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public VerifyEmailViewModel get() {
        // Each call pulls fresh values from all four sources and builds a new view model. A source
        // yielding the wrong type throws ClassCastException here.
        return newInstance((Context) mContextProvider.get(), (MyPreferences) preferencesProvider.get(), (UserManagementRepo) userManagementRepoProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
    }

    public static VerifyEmailViewModel_Factory create(Provider mContextProvider,
            Provider preferencesProvider,
            Provider userManagementRepoProvider,
            Provider savedStateHandleProvider) {
        return new VerifyEmailViewModel_Factory(mContextProvider, preferencesProvider, userManagementRepoProvider, savedStateHandleProvider);
    }

    /**
     * Direct construction without the Provider sources, with arguments in the same order as the
     * constructor.
     */
    public static VerifyEmailViewModel newInstance(Context mContext, MyPreferences preferences,
            UserManagementRepo userManagementRepo, SavedStateHandle savedStateHandle) {
        return new VerifyEmailViewModel(mContext, preferences, userManagementRepo, savedStateHandle);
    }
}
