package app.country2;

import app.network2.ContestStore;

import app.network2.CountryFlagEmojiMapper;

/**
 * Despite the name, this produces a CountryItemFactory, and builds a new one on every get().
 */
public final class LocaleSettingsFactory implements w7.d_2 {
  public final qp.a_2 unitProvider;

  public final qp.a_2 settingsProvider;

  public LocaleSettingsFactory(qp.a_2 unitProvider,
      qp.a_2 settingsProvider) {
    this.unitProvider = unitProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LocaleSettingsFactory create(qp.a_2 unitProvider,
      qp.a_2 settingsProvider) {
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
