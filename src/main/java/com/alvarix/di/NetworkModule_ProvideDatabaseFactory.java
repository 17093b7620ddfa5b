package com.alvarix.di;

import X5.Y_2;

import android.content.Context;

import com.alvarix.local.database.AppDatabase;

import nd.d_2;
import nd.i_2;

public final class NetworkModule_ProvideDatabaseFactory implements d_2 {
  private final i_2 contextProvider;

  public NetworkModule_ProvideDatabaseFactory(i_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase((Context) contextProvider.get());
  }

  public static NetworkModule_ProvideDatabaseFactory create(i_2 contextProvider) {
    return new NetworkModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    AppDatabase database = NetworkModule.INSTANCE.provideDatabase(context);
    Y_2.c(database);
    return database;
  }
}
