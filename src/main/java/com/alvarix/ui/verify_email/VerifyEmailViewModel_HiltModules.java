/*
 * Holds two nested classes for VerifyEmailViewModel, each with a private constructor, so neither
 * can be instantiated from outside. KeyModule.provide() always returns true, and BindsModule
 * declares an abstract binds() that takes a VerifyEmailViewModel and returns a ViewModel.
 */
package com.alvarix.ui.verify_email;

import androidx.lifecycle.ViewModel;

public final class VerifyEmailViewModel_HiltModules {
    private VerifyEmailViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(VerifyEmailViewModel vm);
    }
}
