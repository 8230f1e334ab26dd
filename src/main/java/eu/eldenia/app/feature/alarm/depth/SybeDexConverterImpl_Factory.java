/*
 * Supplies SybeDexConverterImpl objects: get() reads a UserSettings and a UnitConverter from the
 * held providers and passes them to newInstance in that order. newInstance then calls the
 * constructor directly, and create() is a static way to build the factory itself.
 */
package eu.eldenia.app.feature.alarm.depth;

import app.factory3.UnitConverter;

import app.settings2.UserSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds SybeDexConverterImpl. The settings and unit-converter providers stay unresolved until
 * get().
 */
public final class SybeDexConverterImpl_Factory implements Factory<SybeDexConverterImpl> {
  private final Provider<UserSettings> appSettingsRepositoryProvider;

  private final Provider<UnitConverter> unitFormatterProvider;

  public SybeDexConverterImpl_Factory(
      Provider<UserSettings> appSettingsRepositoryProvider,
      Provider<UnitConverter> unitFormatterProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.unitFormatterProvider = unitFormatterProvider;
  }

  @Override
  public SybeDexConverterImpl get() {
    // Java evaluates arguments left to right, so the settings provider runs before the converter
    // provider, and each call returns a new converter.
    return newInstance(appSettingsRepositoryProvider.get(), unitFormatterProvider.get());
  }

  public static SybeDexConverterImpl_Factory create(
      Provider<UserSettings> appSettingsRepositoryProvider,
      Provider<UnitConverter> unitFormatterProvider) {
    return new SybeDexConverterImpl_Factory(appSettingsRepositoryProvider, unitFormatterProvider);
  }

  public static SybeDexConverterImpl newInstance(UserSettings appSettingsRepository,
      UnitConverter unitFormatter) {
    return new SybeDexConverterImpl(appSettingsRepository, unitFormatter);
  }
}
