/*
 * Second copy of VerifyEmailViewModel's class-name key; the annotations keep the type and let a
 * shrinker follow any rename of the string.
 */
package com.alvarix.ui.verify_email;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class VerifyEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static VerifyEmailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alvarix.ui.verify_email.VerifyEmailViewModel";
}
