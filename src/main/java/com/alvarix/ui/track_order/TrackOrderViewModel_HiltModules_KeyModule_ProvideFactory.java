/*
 * Exposes the KeyModule flag through a Dagger Factory. get boxes the result of provide, and create
 * always returns one shared instance.
 */
package com.alvarix.ui.track_order;

import dagger.internal.Factory;

public final class TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrackOrderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds INSTANCE when create first touches it, relying on the JVM's one-time
   * class initialization.
   */
  public static final class InstanceHolder {
    static final TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
