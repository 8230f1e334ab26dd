/*
 * Builds a ChirpFwPromotionPredicate for the dependency graph from three providers that are held
 * from construction. get() asks each provider for a value, in the order application info,
 * connection repository, preferences, and passes the values to newInstance. newInstance calls the
 * predicate's constructor in that same argument order.
 */
package eu.eldenia.app.feature.promotions.chirpfw;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectionRepository;
import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

import javax.inject.Provider;

public final class ChirpFwPromotionPredicate_Factory implements Factory<ChirpFwPromotionPredicate> {
  private final Provider<ApplicationInfo2> applicationInfoProvider;

  private final Provider<ConnectionRepository> connectionRepositoryProvider;

  private final Provider<PromotionPreferences> preferencesProvider;

  public ChirpFwPromotionPredicate_Factory(Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<PromotionPreferences> preferencesProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChirpFwPromotionPredicate get() {
    // A new predicate is built on every call, and this factory caches nothing.
    return newInstance(applicationInfoProvider.get(), connectionRepositoryProvider.get(), preferencesProvider.get());
  }

  public static ChirpFwPromotionPredicate_Factory create(
      Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<PromotionPreferences> preferencesProvider) {
    // Shorthand for the constructor, with the same argument order.
    return new ChirpFwPromotionPredicate_Factory(applicationInfoProvider, connectionRepositoryProvider, preferencesProvider);
  }

  /**
   * Can be called directly with dependencies that are already resolved, bypassing the providers.
   */
  public static ChirpFwPromotionPredicate newInstance(ApplicationInfo2 applicationInfo,
      ConnectionRepository connectionRepository, PromotionPreferences preferences) {
    return new ChirpFwPromotionPredicate(applicationInfo, connectionRepository, preferences);
  }
}
