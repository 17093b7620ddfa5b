/*
 * Registers BaseViewModel in Hilt's ViewModel map: BindsModule binds it as a ViewModel, and
 * KeyModule's provide supplies its key entry.
 */
package com.alvarix.base;

import androidx.lifecycle.ViewModel;

public final class BaseViewModel_HiltModules {
  private BaseViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BaseViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
