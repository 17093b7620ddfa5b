/*
 * Supplies MyPreferences for Dagger by handing a Context from the provider to
 * NetworkModule.providePreference.
 */
package com.alvarix.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.alvarix.utils.MyPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkModule_ProvidePreferenceFactory implements Factory {
  private final Provider contextProvider;

  public NetworkModule_ProvidePreferenceFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyPreferences get() {
    return providePreference((Context) contextProvider.get());
  }

  public static NetworkModule_ProvidePreferenceFactory create(Provider contextProvider) {
    return new NetworkModule_ProvidePreferenceFactory(contextProvider);
  }

  /**
   * Called by get with a freshly fetched Context, and usable directly with one the caller already
   * holds; a null result throws at checkNotNullFromProvides rather than being returned.
   */
  public static MyPreferences providePreference(Context context) {
    MyPreferences preferences = NetworkModule.INSTANCE.providePreference(context);
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
