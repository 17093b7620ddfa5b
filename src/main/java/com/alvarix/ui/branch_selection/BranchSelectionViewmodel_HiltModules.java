/*
 * Groups the Hilt module declarations for BranchSelectionViewmodel: one binds the view model as a
 * ViewModel, the other supplies a boolean key flag.
 */
package com.alvarix.ui.branch_selection;

import androidx.lifecycle.ViewModel;

public final class BranchSelectionViewmodel_HiltModules {
  private BranchSelectionViewmodel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body, which exposes the view model under the ViewModel type.
     */
    public abstract ViewModel binds(BranchSelectionViewmodel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
