package app.di;

import android.content.Context;

import app.location2.LocaleHelper;

import app.network2.CountryFlagEmojiMapper;

/**
 * Every get() builds a new LanguageListProvider; nothing here caches the result.
 */
public final class ManagerFactory implements w7.d_2 {
  public final qp.a_2 contextProvider;

  public final qp.a_2 storeProvider;

  public final qp.a_2 settingsProvider;

  public ManagerFactory(qp.a_2 contextProvider, qp.a_2 storeProvider,
      qp.a_2 settingsProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ManagerFactory create(qp.a_2 contextProvider,
      qp.a_2 storeProvider, qp.a_2 settingsProvider) {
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
