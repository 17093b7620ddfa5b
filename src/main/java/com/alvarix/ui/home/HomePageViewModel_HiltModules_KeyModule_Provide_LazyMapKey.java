/*
 * Holds the same HomePageViewModel class-name key, with a typed static field that keeps that class
 * referenced.
 */
package com.alvarix.ui.home;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class HomePageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static HomePageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.home.HomePageViewModel";
}
