/*
 * Dagger factory for the KeyModule flag. get() and provide() both forward to
 * DienInViewModel_HiltModules.KeyModule.provide(), and create() hands out one shared instance
 * instead of allocating.
 */
package com.alvarix.ui.dine_in;

import dagger.internal.Factory;

public final class DienInViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DienInViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DienInViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until create() first touches it, relying on class
   * initialization, which the JVM runs once.
   */
  public static final class InstanceHolder {
    static final DienInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DienInViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
