/*
 * lazyClassKeyName keys BaseViewModel's map entry by class name; keepFieldType keeps the class
 * itself referenced.
 */
package com.alvarix.base;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class BaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static BaseViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.base.BaseViewModel";
}
