/*
 * Holds the DineInHistoryViewModel class name as a string key, plus a static field typed to that
 * class that keeps it referenced.
 */
package com.alvarix.ui.dine_in_history;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class DineInHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static DineInHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.dine_in_history.DineInHistoryViewModel";
}
