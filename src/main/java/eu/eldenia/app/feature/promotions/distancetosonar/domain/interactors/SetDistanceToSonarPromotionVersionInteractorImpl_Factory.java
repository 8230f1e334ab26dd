/*
 * Builds SetDistanceToSonarPromotionVersionInteractorImpl from providers of the app info and the
 * promotion preferences, querying them only when an instance is requested.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

public final class SetDistanceToSonarPromotionVersionInteractorImpl_Factory implements Factory<SetDistanceToSonarPromotionVersionInteractorImpl> {
  private final Provider<ApplicationInfo2> applicationInfoProvider;

  private final Provider<PromotionPreferences> preferencesProvider;

  public SetDistanceToSonarPromotionVersionInteractorImpl_Factory(
      Provider<ApplicationInfo2> applicationInfo, Provider<PromotionPreferences> preferences) {
    this.applicationInfoProvider = applicationInfo;
    this.preferencesProvider = preferences;
  }

  /**
   * Each call queries both providers and returns a new interactor; nothing is cached.
   */
  @Override
  public SetDistanceToSonarPromotionVersionInteractorImpl get() {
    // Argument order must match the constructor: applicationInfo first, then preferences.
    return newInstance(applicationInfoProvider.get(), preferencesProvider.get());
  }

  /**
   * Only stores the providers; neither is queried here.
   */
  public static SetDistanceToSonarPromotionVersionInteractorImpl_Factory create(
      Provider<ApplicationInfo2> applicationInfo, Provider<PromotionPreferences> preferences) {
    return new SetDistanceToSonarPromotionVersionInteractorImpl_Factory(applicationInfo, preferences);
  }

  /**
   * Builds the interactor directly from ready values, without providers.
   */
  public static SetDistanceToSonarPromotionVersionInteractorImpl newInstance(
      ApplicationInfo2 applicationInfo, PromotionPreferences preferences) {
    return new SetDistanceToSonarPromotionVersionInteractorImpl(applicationInfo, preferences);
  }
}
