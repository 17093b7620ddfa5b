package com.alvarix.di;

import X5.Y_2;

import android.content.Context;

import com.alvarix.utils.MyPreferences;

import nd.d_2;
import nd.i_2;

public final class NetworkModule_ProvidePreferenceFactory implements d_2 {
  private final i_2 contextProvider;

  public NetworkModule_ProvidePreferenceFactory(i_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyPreferences get() {
    return providePreference((Context) contextProvider.get());
  }

  public static NetworkModule_ProvidePreferenceFactory create(i_2 contextProvider) {
    return new NetworkModule_ProvidePreferenceFactory(contextProvider);
  }

  public static MyPreferences providePreference(Context context) {
    MyPreferences preferences = NetworkModule.INSTANCE.providePreference(context);
    Y_2.c(preferences);
    return preferences;
  }
}
