/*
 * Dagger factory for LanguageListProvider. get() fetches a Context, a LocaleHelper and a
 * CountryFlagEmojiMapper from stored providers and passes them to newInstance. Its result has the
 * type that DataManagerFactory casts its managerProvider value to, so this factory can feed that
 * one.
 */
package app.di;

import android.content.Context;

import app.location2.LocaleHelper;

import app.network2.CountryFlagEmojiMapper;

public final class ManagerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider localeHelperProvider;

  public final javax.inject.Provider countryFlagEmojiMapperProvider;

  /**
   * Only stores the providers; none of them is invoked until get().
   */
  public ManagerFactory(javax.inject.Provider contextProvider, javax.inject.Provider localeHelperProvider,
      javax.inject.Provider countryFlagEmojiMapperProvider) {
    this.contextProvider = contextProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.countryFlagEmojiMapperProvider = countryFlagEmojiMapperProvider;
  }

  public static ManagerFactory create(javax.inject.Provider contextProvider,
      javax.inject.Provider localeHelperProvider, javax.inject.Provider countryFlagEmojiMapperProvider) {
    return new ManagerFactory(contextProvider, localeHelperProvider, countryFlagEmojiMapperProvider);
  }

  public static LanguageListProvider newInstance(Context context, LocaleHelper localeHelper,
      CountryFlagEmojiMapper countryFlagEmojiMapper) {
    return new LanguageListProvider(context, localeHelper, countryFlagEmojiMapper);
  }

  @Override
  public LanguageListProvider get() {
    // Each call yields a new LanguageListProvider; a provider that yields a mismatched type throws
    // ClassCastException here.
    return newInstance((Context) contextProvider.get(), (LocaleHelper) localeHelperProvider.get(),
        (CountryFlagEmojiMapper) countryFlagEmojiMapperProvider.get());
  }
}
