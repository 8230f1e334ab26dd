package eu.eldenia.app.feature.promotions.chirpicefishing;

import dagger.internal.Factory;

import eu.eldenia.app.utils.Preferences;
import eu.eldenia.core.ApplicationInfo;

import javax.inject.Provider;

/**
 * Supplies a new ChirpIceFishingViewModel on each get(). It needs no connection repository or text
 * provider.
 */
public final class ChirpIceFishingViewModel_Factory implements Factory<ChirpIceFishingViewModel> {
  private final Provider<ApplicationInfo> applicationInfoProvider;

  private final Provider<Preferences> preferencesProvider;

  public ChirpIceFishingViewModel_Factory(Provider<ApplicationInfo> applicationInfoProvider,
      Provider<Preferences> preferencesProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChirpIceFishingViewModel get() {
    return newInstance(applicationInfoProvider.get(), preferencesProvider.get());
  }

  public static ChirpIceFishingViewModel_Factory create(
      Provider<ApplicationInfo> applicationInfoProvider,
      Provider<Preferences> preferencesProvider) {
    return new ChirpIceFishingViewModel_Factory(applicationInfoProvider, preferencesProvider);
  }

  /**
   * The order must match the view model constructor: application info, then preferences.
   */
  public static ChirpIceFishingViewModel newInstance(ApplicationInfo applicationInfo,
      Preferences preferences) {
    return new ChirpIceFishingViewModel(applicationInfo, preferences);
  }
}
