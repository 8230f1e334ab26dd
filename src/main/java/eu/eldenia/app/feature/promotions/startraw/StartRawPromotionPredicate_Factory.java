/*
 * Supplies StartRawPromotionPredicate instances to Dagger. The constructor and create only keep
 * the four providers. get() resolves application info, user manager, promotion preferences and
 * connector manager, and forwards them to newInstance in that order, which calls the predicate's
 * constructor unchanged.
 */
package eu.eldenia.app.feature.promotions.startraw;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectorManager;
import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;
import eu.eldenia.core.authorization.UserManager;

import javax.inject.Provider;

public final class StartRawPromotionPredicate_Factory implements Factory<StartRawPromotionPredicate> {
  private final Provider<ApplicationInfo2> applicationInfoProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PromotionPreferences> preferencesProvider;

  private final Provider<ConnectorManager> connectorManagerProvider;

  public StartRawPromotionPredicate_Factory(Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<UserManager> userManagerProvider, Provider<PromotionPreferences> preferencesProvider,
      Provider<ConnectorManager> connectorManagerProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.userManagerProvider = userManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectorManagerProvider = connectorManagerProvider;
  }

  @Override
  public StartRawPromotionPredicate get() {
    // Builds a new predicate on every call. Whether its collaborators are shared between
    // predicates depends on how their providers are bound.
    return newInstance(applicationInfoProvider.get(), userManagerProvider.get(), preferencesProvider.get(), connectorManagerProvider.get());
  }

  /**
   * Only wraps the providers, and nothing is resolved until get() is called.
   */
  public static StartRawPromotionPredicate_Factory create(
      Provider<ApplicationInfo2> applicationInfoProvider, Provider<UserManager> userManagerProvider,
      Provider<PromotionPreferences> preferencesProvider,
      Provider<ConnectorManager> connectorManagerProvider) {
    return new StartRawPromotionPredicate_Factory(applicationInfoProvider, userManagerProvider, preferencesProvider, connectorManagerProvider);
  }

  /**
   * Static, so a component that already holds the four dependencies can build the predicate
   * directly. The argument order matches the predicate's constructor.
   */
  public static StartRawPromotionPredicate newInstance(ApplicationInfo2 applicationInfo,
      UserManager userManager, PromotionPreferences preferences, ConnectorManager connectorManager) {
    return new StartRawPromotionPredicate(applicationInfo, userManager, preferences, connectorManager);
  }
}
