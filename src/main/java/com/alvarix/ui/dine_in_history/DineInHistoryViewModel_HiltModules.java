/*
 * Holds Hilt module declarations for DineInHistoryViewModel: BindsModule maps the view model to
 * the ViewModel type, and KeyModule.provide always returns true.
 */
package com.alvarix.ui.dine_in_history;

import androidx.lifecycle.ViewModel;

public final class DineInHistoryViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private DineInHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DineInHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
