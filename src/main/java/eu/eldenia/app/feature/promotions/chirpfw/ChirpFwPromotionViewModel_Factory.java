/*
 * Builds a ChirpFwPromotionViewModel from four providers: application info, promotion preferences,
 * connection repository and the ChirpFw text provider. The providers are held from construction.
 * Each get() fetches one value from each provider and passes them to newInstance, which forwards
 * them to the view model's constructor unchanged.
 */
package eu.eldenia.app.feature.promotions.chirpfw;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectionRepository;
import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

import javax.inject.Provider;

public final class ChirpFwPromotionViewModel_Factory implements Factory<ChirpFwPromotionViewModel> {
  private final Provider<ApplicationInfo2> applicationInfoProvider;

  private final Provider<PromotionPreferences> commonPreferencesProvider;

  private final Provider<ConnectionRepository> connectionRepositoryProvider;

  private final Provider<ChirpFwPromotionTextProvider> chirpTextProvider;

  public ChirpFwPromotionViewModel_Factory(Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<PromotionPreferences> commonPreferencesProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<ChirpFwPromotionTextProvider> chirpTextProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.chirpTextProvider = chirpTextProvider;
  }

  @Override
  public ChirpFwPromotionViewModel get() {
    // The order matters: the view model takes preferences before the connection repository, which
    // is the reverse of the predicate factory's order. Swapping them here would not compile,
    // because the types differ.
    return newInstance(applicationInfoProvider.get(), commonPreferencesProvider.get(), connectionRepositoryProvider.get(), chirpTextProvider.get());
  }

  public static ChirpFwPromotionViewModel_Factory create(
      Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<PromotionPreferences> commonPreferencesProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<ChirpFwPromotionTextProvider> chirpTextProvider) {
    return new ChirpFwPromotionViewModel_Factory(applicationInfoProvider, commonPreferencesProvider, connectionRepositoryProvider, chirpTextProvider);
  }

  /**
   * Static, for callers that already hold the four dependencies. A fresh view model is built on
   * each call.
   */
  public static ChirpFwPromotionViewModel newInstance(ApplicationInfo2 applicationInfo,
      PromotionPreferences commonPreferences, ConnectionRepository connectionRepository,
      ChirpFwPromotionTextProvider chirpTextProvider) {
    return new ChirpFwPromotionViewModel(applicationInfo, commonPreferences, connectionRepository, chirpTextProvider);
  }
}
