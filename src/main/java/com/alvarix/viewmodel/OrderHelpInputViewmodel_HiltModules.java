/*
 * Binds OrderHelpInputViewmodel as a ViewModel through BindsModule and supplies a key entry
 * through KeyModule, whose provide always returns true; private constructors block outside
 * creation.
 */
package com.alvarix.viewmodel;

import androidx.lifecycle.ViewModel;

public final class OrderHelpInputViewmodel_HiltModules {
  private OrderHelpInputViewmodel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderHelpInputViewmodel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
