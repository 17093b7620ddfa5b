/*
 * Second class-name key for HelpOrderViewmodel; its annotations keep the type and the string in
 * step with any rename.
 */
package com.alvarix.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class HelpOrderViewmodel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static HelpOrderViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.viewmodel.HelpOrderViewmodel";
}
