/*
 * Exposes KeyModule.provide through the Factory interface: get boxes the result of provide, which
 * delegates to BookingHistoryViewModel_HiltModules.KeyModule.provide, so every call yields true.
 * create returns one shared instance kept in InstanceHolder, created when that nested class is
 * first initialized.
 */
package com.alvarix.ui.booking_history;

public final class BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookingHistoryViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
