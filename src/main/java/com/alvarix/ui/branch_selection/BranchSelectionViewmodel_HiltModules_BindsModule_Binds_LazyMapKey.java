/*
 * Gives Dagger's lazy class-key map, from the binds module, BranchSelectionViewmodel's full class
 * name as its string key, plus a typed field.
 */
package com.alvarix.ui.branch_selection;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class BranchSelectionViewmodel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static BranchSelectionViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.branch_selection.BranchSelectionViewmodel";
}
