/*
 * Binds ChatViewmodel as a ViewModel through BindsModule and gives a key entry through KeyModule,
 * whose provide returns true; private constructors stop outside instantiation.
 */
package com.alvarix.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Container only; its private constructor keeps it from being created.
 */
public final class ChatViewmodel_HiltModules {
  private ChatViewmodel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChatViewmodel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
