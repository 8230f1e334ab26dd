package eu.eldenia.app.feature.promotions.chirpfw;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectionRepository;
import eu.eldenia.app.utils.Preferences;
import eu.eldenia.core.ApplicationInfo;

import javax.inject.Provider;

/**
 * Supplies a new ChirpFwPromotionViewModel on each get(), requesting all four dependencies from
 * their providers every time.
 */
public final class ChirpFwPromotionViewModel_Factory implements Factory<ChirpFwPromotionViewModel> {
  private final Provider<ApplicationInfo> applicationInfoProvider;

  private final Provider<Preferences> commonPreferencesProvider;

  private final Provider<ConnectionRepository> connectionRepositoryProvider;

  private final Provider<ChirpFwPromotionTextProvider> chirpTextProvider;

  public ChirpFwPromotionViewModel_Factory(Provider<ApplicationInfo> applicationInfoProvider,
      Provider<Preferences> commonPreferencesProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<ChirpFwPromotionTextProvider> chirpTextProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.chirpTextProvider = chirpTextProvider;
  }

  @Override
  public ChirpFwPromotionViewModel get() {
    return newInstance(applicationInfoProvider.get(), commonPreferencesProvider.get(), connectionRepositoryProvider.get(), chirpTextProvider.get());
  }

  public static ChirpFwPromotionViewModel_Factory create(
      Provider<ApplicationInfo> applicationInfoProvider,
      Provider<Preferences> commonPreferencesProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<ChirpFwPromotionTextProvider> chirpTextProvider) {
    return new ChirpFwPromotionViewModel_Factory(applicationInfoProvider, commonPreferencesProvider, connectionRepositoryProvider, chirpTextProvider);
  }

  /**
   * The order must match the view model constructor: info, preferences, connection repository,
   * text provider. This differs from the predicate factory's order.
   */
  public static ChirpFwPromotionViewModel newInstance(ApplicationInfo applicationInfo,
      Preferences commonPreferences, ConnectionRepository connectionRepository,
      ChirpFwPromotionTextProvider chirpTextProvider) {
    return new ChirpFwPromotionViewModel(applicationInfo, commonPreferences, connectionRepository, chirpTextProvider);
  }
}
