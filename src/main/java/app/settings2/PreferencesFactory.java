/*
 * Dagger factory for PreferenceSettings. get casts the values of its context and module providers
 * and passes them to the static providePreferenceSettings, which calls the constructor, so every
 * get returns a new PreferenceSettings.
 */
package app.settings2;

import android.content.Context;

import app.location2.PreferencesStore;

public final class PreferencesFactory implements dagger.internal.Factory {
  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider moduleProvider;

  public PreferencesFactory(javax.inject.Provider contextProvider,
      javax.inject.Provider moduleProvider) {
    this.contextProvider = contextProvider;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PreferenceSettings get() {
    // contextProvider must yield an Android Context and moduleProvider an
    // app.location2.PreferencesStore, or the cast throws ClassCastException.
    return providePreferenceSettings((Context) contextProvider.get(), (PreferencesStore) moduleProvider.get());
  }

  public static PreferencesFactory create(javax.inject.Provider contextProvider,
      javax.inject.Provider moduleProvider) {
    return new PreferencesFactory(contextProvider, moduleProvider);
  }

  public static PreferenceSettings providePreferenceSettings(Context context,
      PreferencesStore module) {
    return new PreferenceSettings(context, module);
  }
}
