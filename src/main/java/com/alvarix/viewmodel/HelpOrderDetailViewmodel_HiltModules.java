/*
 * Binds HelpOrderDetailViewmodel as a ViewModel through BindsModule and supplies a key entry
 * through KeyModule, whose provide always returns true; neither class can be created from outside.
 */
package com.alvarix.viewmodel;

import androidx.lifecycle.ViewModel;

public final class HelpOrderDetailViewmodel_HiltModules {
  private HelpOrderDetailViewmodel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HelpOrderDetailViewmodel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
