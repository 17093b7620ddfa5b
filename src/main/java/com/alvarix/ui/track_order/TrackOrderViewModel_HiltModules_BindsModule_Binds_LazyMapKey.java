/*
 * Holds TrackOrderViewModel's qualified class name as a lazy map-key string, plus a kept static
 * field of that type.
 */
package com.alvarix.ui.track_order;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class TrackOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TrackOrderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.track_order.TrackOrderViewModel";
}
