/*
 * Groups two Hilt module holders for the view model: KeyModule supplies a constant true, and
 * BindsModule binds DineInMenuViewModel as a ViewModel.
 */
package com.alvarix.ui.dinein_menu;

import androidx.lifecycle.ViewModel;

public final class DineInMenuViewModel_HiltModules {
  private DineInMenuViewModel_HiltModules() {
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

    public abstract ViewModel binds(DineInMenuViewModel vm);
  }
}
