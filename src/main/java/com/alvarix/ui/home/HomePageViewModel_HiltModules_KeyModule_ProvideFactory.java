/*
 * Dagger factory whose get boxes the constant true from
 * HomePageViewModel_HiltModules.KeyModule.provide, shared through a single lazily created
 * instance.
 */
package com.alvarix.ui.home;

import dagger.internal.Factory;

public final class HomePageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static HomePageViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return HomePageViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * The nested holder delays creating INSTANCE until create() first touches it, and JVM class
     * initialization makes that creation happen once.
     */
    public static final class InstanceHolder {
        static final HomePageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomePageViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
