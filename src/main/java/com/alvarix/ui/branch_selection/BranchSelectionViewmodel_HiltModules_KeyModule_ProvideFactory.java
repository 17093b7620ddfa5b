/*
 * Exposes the key module's boolean as a Dagger factory, shared through a single instance that is
 * created lazily.
 */
package com.alvarix.ui.branch_selection;

import dagger.internal.Factory;

public final class BranchSelectionViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by provide into a Boolean.
    return provide();
  }

  public static BranchSelectionViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BranchSelectionViewmodel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class sets INSTANCE only when create first touches it, so every create call returns
   * that same object.
   */
  public static final class InstanceHolder {
    static final BranchSelectionViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BranchSelectionViewmodel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
