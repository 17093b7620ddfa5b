/*
 * Holds OrderHelpInputViewmodel's class name as a key string; the annotations keep the type and
 * let a shrinker rewrite renames.
 */
package com.alvarix.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class OrderHelpInputViewmodel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static OrderHelpInputViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.viewmodel.OrderHelpInputViewmodel";
}
