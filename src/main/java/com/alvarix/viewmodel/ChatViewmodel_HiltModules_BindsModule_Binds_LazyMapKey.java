/*
 * Holds ChatViewmodel's class name as a key string; the annotations keep the type and let a
 * shrinker track renames.
 */
package com.alvarix.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ChatViewmodel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ChatViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.viewmodel.ChatViewmodel";
}
