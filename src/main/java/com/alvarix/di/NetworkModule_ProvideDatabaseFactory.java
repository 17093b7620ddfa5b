/*
 * Supplies the AppDatabase for Dagger by passing a Context from the provider to
 * NetworkModule.provideDatabase. Each get reads the provider and calls the module again, and this
 * class stores no database. A null from the module makes checkNotNullFromProvides throw.
 */
package com.alvarix.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.alvarix.local.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkModule_ProvideDatabaseFactory implements Factory {
  private final Provider contextProvider;

  public NetworkModule_ProvideDatabaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase((Context) contextProvider.get());
  }

  public static NetworkModule_ProvideDatabaseFactory create(Provider contextProvider) {
    return new NetworkModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    AppDatabase database = NetworkModule.INSTANCE.provideDatabase(context);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
