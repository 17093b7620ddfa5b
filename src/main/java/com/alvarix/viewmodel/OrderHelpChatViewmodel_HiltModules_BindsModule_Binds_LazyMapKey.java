/*
 * Holds OrderHelpChatViewmodel's class name as a key string; the annotations keep the type and let
 * a shrinker rewrite renames.
 */
package com.alvarix.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class OrderHelpChatViewmodel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static OrderHelpChatViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.viewmodel.OrderHelpChatViewmodel";
}
