/*
 * Holds two nested dependency-injection modules for BookingHistoryViewModel: BindsModule declares
 * it as a ViewModel binding, and KeyModule.provide returns true as its key value. Private
 * constructors prevent instantiation.
 */
package com.alvarix.ui.booking_history;

import androidx.lifecycle.ViewModel;

public final class BookingHistoryViewModel_HiltModules {
  private BookingHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BookingHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
