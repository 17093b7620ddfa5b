/*
 * Gives the cart view model's class name as a lazy map key string, rewritable by shrinkers on
 * renaming.
 */
package com.alvarix.ui.online_basket;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class CartViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field keeps the type referenced.
   */
  @KeepFieldType
  static CartViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.online_basket.CartViewModel";
}
