/*
 * Groups the Hilt binding pieces for DienInViewModel: BindsModule maps it to ViewModel and
 * KeyModule supplies a boolean flag.
 */
package com.alvarix.ui.dine_in;

import androidx.lifecycle.ViewModel;

public final class DienInViewModel_HiltModules {
  /**
   * Private constructor, so the outer class is never instantiated.
   */
  private DienInViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DienInViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true on every call.
     */
    public static boolean provide() {
      return true;
    }
  }
}
