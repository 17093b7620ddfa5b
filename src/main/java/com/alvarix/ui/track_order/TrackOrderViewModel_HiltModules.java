/*
 * Groups two Hilt modules for TrackOrderViewModel: one supplies a key flag that is always true,
 * and one binds the model as a ViewModel.
 */
package com.alvarix.ui.track_order;

import androidx.lifecycle.ViewModel;

public final class TrackOrderViewModel_HiltModules {
  private TrackOrderViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TrackOrderViewModel vm);
  }
}
