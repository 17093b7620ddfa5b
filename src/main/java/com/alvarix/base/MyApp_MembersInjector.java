/*
 * Writes MyApp's mDatabase field from an AppDatabase provider. create wraps the provider, and
 * injectMembers calls get() once per injection and assigns the result.
 */
package com.alvarix.base;

import com.alvarix.local.database.AppDatabase;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MyApp_MembersInjector implements MembersInjector<MyApp> {
  private final Provider<AppDatabase> mDatabaseProvider;

  private MyApp_MembersInjector(Provider<AppDatabase> mDatabaseProvider) {
    this.mDatabaseProvider = mDatabaseProvider;
  }

  @Override
  public void injectMembers(MyApp instance) {
    injectMDatabase(instance, mDatabaseProvider.get());
  }

  public static MembersInjector<MyApp> create(Provider<AppDatabase> mDatabaseProvider) {
    return new MyApp_MembersInjector(mDatabaseProvider);
  }

  /**
   * The field is written directly, so mDatabase must be non-private; the annotation records which
   * field this method fills.
   */
  @InjectedFieldSignature("com.alvarix.base.MyApp.mDatabase")
  public static void injectMDatabase(MyApp instance, AppDatabase mDatabase) {
    instance.mDatabase = mDatabase;
  }
}
