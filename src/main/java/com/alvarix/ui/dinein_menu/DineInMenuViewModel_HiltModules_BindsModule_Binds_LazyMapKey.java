/*
 * Records DineInMenuViewModel's class name as a lazy class-key string; the typed static field
 * keeps that class referenced under shrinking.
 */
package com.alvarix.ui.dinein_menu;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class DineInMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static DineInMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.dinein_menu.DineInMenuViewModel";
}
