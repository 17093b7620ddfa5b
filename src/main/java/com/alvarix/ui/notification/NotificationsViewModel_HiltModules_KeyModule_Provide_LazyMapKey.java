/*
 * Supplies the view model's class name as a string key; shrinkers may rewrite it because of
 * @IdentifierNameString.
 */
package com.alvarix.ui.notification;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This typed field keeps the view model's type retained.
   */
  @KeepFieldType
  static NotificationsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.notification.NotificationsViewModel";
}
