/*
 * Holds two nested classes for NotificationsViewModel. BindsModule's binds takes the view model
 * and returns a ViewModel, and KeyModule.provide always returns true. All three constructors are
 * private.
 */
package com.alvarix.ui.notification;

import androidx.lifecycle.ViewModel;

public final class NotificationsViewModel_HiltModules {
    private NotificationsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(NotificationsViewModel notificationsViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
