package com.alvarix.ui.notification;

import androidx.lifecycle.i0_2;

/**
 * The private constructors stop instantiation. These classes only carry the binding and key
 * declarations.
 */
public final class NotificationsViewModel_HiltModules {
    private NotificationsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract i0_2 binds(NotificationsViewModel notificationsViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always true. The key module provides nothing else.
         */
        public static boolean provide() {
            return true;
        }
    }
}
