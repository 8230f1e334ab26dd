package eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import eu.eldenia.app.utils.Preferences;
import eu.eldenia.core.ApplicationInfo;

/**
 * Creates a new interactor on each get(); both providers are resolved at that moment.
 */
public final class SetDistanceToSonarPromotionVersionInteractorImpl_Factory implements Factory<SetDistanceToSonarPromotionVersionInteractorImpl> {
  private final Provider<ApplicationInfo> applicationInfoProvider;

  private final Provider<Preferences> preferencesProvider;

  public SetDistanceToSonarPromotionVersionInteractorImpl_Factory(
      Provider<ApplicationInfo> applicationInfo, Provider<Preferences> preferences) {
    this.applicationInfoProvider = applicationInfo;
    this.preferencesProvider = preferences;
  }

  @Override
  public SetDistanceToSonarPromotionVersionInteractorImpl get() {
    // Argument order must match the constructor: application info first, then preferences.
    return newInstance(applicationInfoProvider.get(), preferencesProvider.get());
  }

  /**
   * Keeps the providers without resolving them.
   */
  public static SetDistanceToSonarPromotionVersionInteractorImpl_Factory create(
      Provider<ApplicationInfo> applicationInfo, Provider<Preferences> preferences) {
    return new SetDistanceToSonarPromotionVersionInteractorImpl_Factory(applicationInfo, preferences);
  }

  public static SetDistanceToSonarPromotionVersionInteractorImpl newInstance(
      ApplicationInfo applicationInfo, Preferences preferences) {
    return new SetDistanceToSonarPromotionVersionInteractorImpl(applicationInfo, preferences);
  }
}
