/*
 * Dagger factory for KeyModule's flag. get and provide both return KeyModule.provide, and create
 * hands out one shared instance held in InstanceHolder, which the JVM initializes on first access.
 */
package com.alvarix.ui.dine_in_history;

import dagger.internal.Factory;

public final class DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DineInHistoryViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
