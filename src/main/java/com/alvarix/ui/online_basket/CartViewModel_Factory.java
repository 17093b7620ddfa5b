/*
 * Dagger factory that creates a fresh CartViewModel on every get, while the factory itself is one
 * shared instance.
 */
package com.alvarix.ui.online_basket;

import dagger.internal.Factory;

public final class CartViewModel_Factory implements Factory {
    public static CartViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class defers creating INSTANCE until create first touches it, relying on JVM
     * class initialization to run that setup once.
     */
    public static final class InstanceHolder {
        static final CartViewModel_Factory INSTANCE = new CartViewModel_Factory();

        private InstanceHolder() {
        }
    }

    public static CartViewModel newInstance() {
        return new CartViewModel();
    }

    @Override

    public CartViewModel get() {
        return newInstance();
    }
}
