/*
 * Holds the DienInViewModel class name as a string key, plus a static field typed to that class
 * that keeps it referenced.
 */
package com.alvarix.ui.dine_in;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class DienInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static DienInViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.dine_in.DienInViewModel";
}
