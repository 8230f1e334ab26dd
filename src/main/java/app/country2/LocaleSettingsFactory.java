/*
 * Dagger factory for CountryItemFactory. get() pulls a ContestStore and a CountryFlagEmojiMapper
 * from two stored providers and passes them to newInstance, which calls the constructor. The
 * providers are only stored at construction, and each get() call returns a new CountryItemFactory.
 */
package app.country2;

import app.network2.ContestStore;

import app.network2.CountryFlagEmojiMapper;

public final class LocaleSettingsFactory implements dagger.internal.Factory {
  /**
   * The value from this provider is passed as the first constructor argument, the mapper as the
   * second.
   */
  public final javax.inject.Provider countryTitleGeneratorProvider;

  public final javax.inject.Provider countryFlagEmojiMapperProvider;

  public LocaleSettingsFactory(javax.inject.Provider countryTitleGeneratorProvider,
      javax.inject.Provider countryFlagEmojiMapperProvider) {
    this.countryTitleGeneratorProvider = countryTitleGeneratorProvider;
    this.countryFlagEmojiMapperProvider = countryFlagEmojiMapperProvider;
  }

  public static LocaleSettingsFactory create(javax.inject.Provider countryTitleGeneratorProvider,
      javax.inject.Provider countryFlagEmojiMapperProvider) {
    return new LocaleSettingsFactory(countryTitleGeneratorProvider, countryFlagEmojiMapperProvider);
  }

  /**
   * Builds directly from arguments that are already resolved, without going through the providers.
   */
  public static CountryItemFactory newInstance(ContestStore countryTitleGenerator,
      CountryFlagEmojiMapper countryFlagEmojiMapper) {
    return new CountryItemFactory(countryTitleGenerator, countryFlagEmojiMapper);
  }

  @Override
  public CountryItemFactory get() {
    // countryTitleGeneratorProvider must yield a ContestStore and countryFlagEmojiMapperProvider a
    // CountryFlagEmojiMapper, or the casts throw.
    return newInstance((ContestStore) countryTitleGeneratorProvider.get(), (CountryFlagEmojiMapper) countryFlagEmojiMapperProvider.get());
  }
}
