/*
 * Builds a ChirpIceFishingPromotionPredicate for the dependency graph from three providers held
 * since construction. get() pulls application info, the connection repository and preferences in
 * that order and passes them to newInstance. newInstance invokes the predicate's constructor with
 * the same argument order.
 */
package eu.eldenia.app.feature.promotions.chirpicefishing;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectionRepository;
import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

import javax.inject.Provider;

public final class ChirpIceFishingPromotionPredicate_Factory implements Factory<ChirpIceFishingPromotionPredicate> {
  private final Provider<ApplicationInfo2> applicationInfoProvider;

  private final Provider<ConnectionRepository> connectionRepositoryProvider;

  private final Provider<PromotionPreferences> preferencesProvider;

  public ChirpIceFishingPromotionPredicate_Factory(Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<PromotionPreferences> preferencesProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChirpIceFishingPromotionPredicate get() {
    // A fresh predicate is produced on every call, and no instance is cached.
    return newInstance(applicationInfoProvider.get(), connectionRepositoryProvider.get(), preferencesProvider.get());
  }

  public static ChirpIceFishingPromotionPredicate_Factory create(
      Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<PromotionPreferences> preferencesProvider) {
    // Shorthand for the constructor, keeping the same argument order.
    return new ChirpIceFishingPromotionPredicate_Factory(applicationInfoProvider, connectionRepositoryProvider, preferencesProvider);
  }

  /**
   * Callable directly with resolved dependencies when no providers are involved.
   */
  public static ChirpIceFishingPromotionPredicate newInstance(ApplicationInfo2 applicationInfo,
      ConnectionRepository connectionRepository, PromotionPreferences preferences) {
    return new ChirpIceFishingPromotionPredicate(applicationInfo, connectionRepository, preferences);
  }
}
