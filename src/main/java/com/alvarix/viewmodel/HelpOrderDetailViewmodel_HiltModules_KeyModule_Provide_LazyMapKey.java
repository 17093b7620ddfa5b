/*
 * Second class-name key for HelpOrderDetailViewmodel; its annotations keep the type and the string
 * in step with any rename.
 */
package com.alvarix.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class HelpOrderDetailViewmodel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static HelpOrderDetailViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.viewmodel.HelpOrderDetailViewmodel";
}
