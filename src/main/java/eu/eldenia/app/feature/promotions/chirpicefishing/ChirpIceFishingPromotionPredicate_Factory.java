package eu.eldenia.app.feature.promotions.chirpicefishing;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectionRepository;
import eu.eldenia.app.utils.Preferences;
import eu.eldenia.core.ApplicationInfo;

import javax.inject.Provider;

/**
 * Builds a new predicate on each get(), asking every provider again at that moment.
 */
public final class ChirpIceFishingPromotionPredicate_Factory implements Factory<ChirpIceFishingPromotionPredicate> {
  private final Provider<ApplicationInfo> applicationInfoProvider;

  private final Provider<ConnectionRepository> connectionRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public ChirpIceFishingPromotionPredicate_Factory(Provider<ApplicationInfo> applicationInfoProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChirpIceFishingPromotionPredicate get() {
    return newInstance(applicationInfoProvider.get(), connectionRepositoryProvider.get(), preferencesProvider.get());
  }

  public static ChirpIceFishingPromotionPredicate_Factory create(
      Provider<ApplicationInfo> applicationInfoProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new ChirpIceFishingPromotionPredicate_Factory(applicationInfoProvider, connectionRepositoryProvider, preferencesProvider);
  }

  /**
   * Lets callers build a predicate without providers. The argument order follows the predicate
   * constructor.
   */
  public static ChirpIceFishingPromotionPredicate newInstance(ApplicationInfo applicationInfo,
      ConnectionRepository connectionRepository, Preferences preferences) {
    return new ChirpIceFishingPromotionPredicate(applicationInfo, connectionRepository, preferences);
  }
}
