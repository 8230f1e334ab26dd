package app.country2;

import app.network2.ContestStore;

import app.network2.CountryFlagEmojiMapper;

/**
 * Despite the name, this produces a CountryItemFactory, and builds a new one on every get().
 */
public final class LocaleSettingsFactory implements dagger.internal.Factory {
  public final javax.inject.Provider unitProvider;

  public final javax.inject.Provider settingsProvider;

  public LocaleSettingsFactory(javax.inject.Provider unitProvider,
      javax.inject.Provider settingsProvider) {
    this.unitProvider = unitProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LocaleSettingsFactory create(javax.inject.Provider unitProvider,
      javax.inject.Provider settingsProvider) {
    return new LocaleSettingsFactory(unitProvider, settingsProvider);
  }

  public static CountryItemFactory newInstance(ContestStore unitStore,
      CountryFlagEmojiMapper settings) {
    return new CountryItemFactory(unitStore, settings);
  }

  @Override
  public CountryItemFactory get() {
    // unitProvider must yield a ContestStore and settingsProvider a CountryFlagEmojiMapper, or the
    // casts throw.
    return newInstance((ContestStore) unitProvider.get(), (CountryFlagEmojiMapper) settingsProvider.get());
  }
}
