/*
 * Groups two non-instantiable nested holders for CartViewModel. One declares a binding to
 * ViewModel, and the other has a provide method that always returns true.
 */
package com.alvarix.ui.online_basket;

import androidx.lifecycle.ViewModel;

public final class CartViewModel_HiltModules {
    private CartViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(CartViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
