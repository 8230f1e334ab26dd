/*
 * Creates DistanceToSonarPromotionPredicate instances from four providers, one per constructor
 * argument.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import eu.eldenia.app.main.ConnectorManager;
import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;
import eu.eldenia.core.authorization.UserManager;

/**
 * Holds providers rather than values so each dependency is resolved when a predicate is requested,
 * not when the factory is built.
 */
public final class DistanceToSonarPromotionPredicate_Factory implements Factory<DistanceToSonarPromotionPredicate> {
  private final Provider<ApplicationInfo2> applicationInfoProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PromotionPreferences> preferencesProvider;

  private final Provider<ConnectorManager> connectorManagerProvider;

  public DistanceToSonarPromotionPredicate_Factory(Provider<ApplicationInfo2> applicationInfo,
      Provider<UserManager> userManager, Provider<PromotionPreferences> preferences,
      Provider<ConnectorManager> connectorManager) {
    this.applicationInfoProvider = applicationInfo;
    this.userManagerProvider = userManager;
    this.preferencesProvider = preferences;
    this.connectorManagerProvider = connectorManager;
  }

  /**
   * Calls get() on every provider each time, so repeated calls build a new predicate and never
   * cache one.
   */
  @Override
  public DistanceToSonarPromotionPredicate get() {
    // Provider order must match the constructor: applicationInfo, userManager, preferences,
    // connectorManager.
    return newInstance(applicationInfoProvider.get(), userManagerProvider.get(), preferencesProvider.get(), connectorManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; no provider is queried yet.
   */
  public static DistanceToSonarPromotionPredicate_Factory create(
      Provider<ApplicationInfo2> applicationInfo, Provider<UserManager> userManager,
      Provider<PromotionPreferences> preferences, Provider<ConnectorManager> connectorManager) {
    return new DistanceToSonarPromotionPredicate_Factory(applicationInfo, userManager, preferences, connectorManager);
  }

  /**
   * Builds a predicate from ready values, skipping the providers.
   */
  public static DistanceToSonarPromotionPredicate newInstance(ApplicationInfo2 applicationInfo,
      UserManager userManager, PromotionPreferences preferences, ConnectorManager connectorManager) {
    return new DistanceToSonarPromotionPredicate(applicationInfo, userManager, preferences, connectorManager);
  }
}
