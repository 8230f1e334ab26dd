/*
 * Creates FishAlarmPredicateImpl by resolving one UserSettings for each get() call and handing it
 * to newInstance, which calls the constructor.
 */
package eu.eldenia.app.feature.alarm.fish;

import app.settings2.UserSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds FishAlarmPredicateImpl from user settings alone. The depth predicate, by contrast, goes
 * through SybeDexConverter.
 */
public final class FishAlarmPredicateImpl_Factory implements Factory<FishAlarmPredicateImpl> {
  private final Provider<UserSettings> appSettingsRepositoryProvider;

  public FishAlarmPredicateImpl_Factory(Provider<UserSettings> appSettingsRepositoryProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public FishAlarmPredicateImpl get() {
    // Nothing is cached here, so every get() builds a separate predicate around whatever
    // UserSettings the provider returns.
    return newInstance(appSettingsRepositoryProvider.get());
  }

  public static FishAlarmPredicateImpl_Factory create(
      Provider<UserSettings> appSettingsRepositoryProvider) {
    return new FishAlarmPredicateImpl_Factory(appSettingsRepositoryProvider);
  }

  /**
   * Lets a caller that holds a UserSettings build the predicate without a provider.
   */
  public static FishAlarmPredicateImpl newInstance(UserSettings appSettingsRepository) {
    return new FishAlarmPredicateImpl(appSettingsRepository);
  }
}
