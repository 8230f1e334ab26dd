package app.di;

import android.content.Context;

import app.location2.LocaleHelper;

import app.network2.CountryFlagEmojiMapper;

/**
 * Every get() builds a new LanguageListProvider; nothing here caches the result.
 */
public final class ManagerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider storeProvider;

  public final javax.inject.Provider settingsProvider;

  public ManagerFactory(javax.inject.Provider contextProvider, javax.inject.Provider storeProvider,
      javax.inject.Provider settingsProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ManagerFactory create(javax.inject.Provider contextProvider,
      javax.inject.Provider storeProvider, javax.inject.Provider settingsProvider) {
    return new ManagerFactory(contextProvider, storeProvider, settingsProvider);
  }

  /**
   * Argument order follows the LanguageListProvider constructor: context, LocaleHelper, then
   * CountryFlagEmojiMapper.
   */
  public static LanguageListProvider newInstance(Context context, LocaleHelper store,
      CountryFlagEmojiMapper settings) {
    return new LanguageListProvider(context, store, settings);
  }

  @Override
  public LanguageListProvider get() {
    // Each provider result is cast. A provider bound to another type throws ClassCastException
    // here, not at wiring time.
    return newInstance((Context) contextProvider.get(), (LocaleHelper) storeProvider.get(),
        (CountryFlagEmojiMapper) settingsProvider.get());
  }
}
