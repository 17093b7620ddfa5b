/*
 * Pairs OrderHistoryViewModel with its fully qualified class name held as a string, plus a static
 * field typed to that class.
 */
package com.alvarix.ui.order_history;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class OrderHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static OrderHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.order_history.OrderHistoryViewModel";
}
