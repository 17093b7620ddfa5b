/*
 * Groups two nested holders for OrderHistoryViewModel: an abstract binding of it to ViewModel and
 * a key provider that returns true.
 */
package com.alvarix.ui.order_history;

import androidx.lifecycle.ViewModel;

public final class OrderHistoryViewModel_HiltModules {
    /**
     * Private constructors stop these holder classes from being instantiated.
     */
    private OrderHistoryViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(OrderHistoryViewModel orderHistoryViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
