/*
 * Gives the booking history view model's class name as a string key, with a typed field keeping
 * that class referenced.
 */
package com.alvarix.ui.booking_history;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class BookingHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static BookingHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.booking_history.BookingHistoryViewModel";
}
