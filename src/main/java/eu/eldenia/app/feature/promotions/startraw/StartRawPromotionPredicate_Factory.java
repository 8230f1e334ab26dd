package eu.eldenia.app.feature.promotions.startraw;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectorManager;
import eu.eldenia.app.utils.Preferences;
import eu.eldenia.core.ApplicationInfo;
import eu.eldenia.core.authorization.UserManager;

import javax.inject.Provider;

/**
 * Builds the predicate from four providers; arguments follow the order application info, user
 * manager, preferences, connector manager.
 */
public final class StartRawPromotionPredicate_Factory implements Factory<StartRawPromotionPredicate> {
  private final Provider<ApplicationInfo> applicationInfoProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ConnectorManager> connectorManagerProvider;

  public StartRawPromotionPredicate_Factory(Provider<ApplicationInfo> applicationInfoProvider,
      Provider<UserManager> userManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<ConnectorManager> connectorManagerProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.userManagerProvider = userManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectorManagerProvider = connectorManagerProvider;
  }

  /**
   * Every call asks each provider again and returns a new predicate.
   */
  @Override
  public StartRawPromotionPredicate get() {
    return newInstance(applicationInfoProvider.get(), userManagerProvider.get(), preferencesProvider.get(), connectorManagerProvider.get());
  }

  public static StartRawPromotionPredicate_Factory create(
      Provider<ApplicationInfo> applicationInfoProvider, Provider<UserManager> userManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ConnectorManager> connectorManagerProvider) {
    return new StartRawPromotionPredicate_Factory(applicationInfoProvider, userManagerProvider, preferencesProvider, connectorManagerProvider);
  }

  /**
   * Skips the providers so callers can pass ready dependencies; the argument order must match the
   * predicate constructor.
   */
  public static StartRawPromotionPredicate newInstance(ApplicationInfo applicationInfo,
      UserManager userManager, Preferences preferences, ConnectorManager connectorManager) {
    return new StartRawPromotionPredicate(applicationInfo, userManager, preferences, connectorManager);
  }
}
