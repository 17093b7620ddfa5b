/*
 * Exposes KeyModule.provide() as a Dagger Factory: get() boxes the constant true, and create()
 * hands back one shared instance.
 */
package com.alvarix.ui.dinein_menu;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DineInMenuViewModel_HiltModules.KeyModule.provide();
  }

  // Holds the singleton in a nested class so that it is built only when create() first touches
  // InstanceHolder, with JVM class initialization making that creation happen once across threads.
  public static final class InstanceHolder {
    static final DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
