/*
 * Dagger factory that builds InitDistanceToSonarManagerInteractorImpl from four providers. create
 * wraps the providers, and get pulls one value from each and passes them to newInstance, which
 * calls the implementation constructor. newInstance can also be called directly with ready values,
 * bypassing the providers.
 */
package eu.eldenia.app.feature.distancetosonar.domain.interactors;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.DeeperConnectionManager;
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager;
import eu.eldenia.app.feature.session.ScanModeStateContainer;
import eu.eldenia.app.quicksettings.AppSettings;

import javax.inject.Provider;

public final class InitDistanceToSonarManagerInteractorImpl_Factory
  implements Factory<InitDistanceToSonarManagerInteractorImpl>
{
  private final Provider<AppSettings> appSettingsProvider;
  private final Provider<DeeperConnectionManager> deeperConnectionManagerProvider;
  private final Provider<DistanceToSonarManager> distanceToSonarManagerProvider;
  private final Provider<ScanModeStateContainer> scanModeStateContainerProvider;

  /**
   * The parameter order matches create and newInstance, not the field declaration order above, so
   * match arguments by name when editing.
   */
  public InitDistanceToSonarManagerInteractorImpl_Factory(Provider<DistanceToSonarManager> distanceToSonarManagerProvider, Provider<AppSettings> appSettingsProvider, Provider<DeeperConnectionManager> deeperConnectionManagerProvider, Provider<ScanModeStateContainer> scanModeStateContainerProvider)
  {
    this.distanceToSonarManagerProvider = distanceToSonarManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.deeperConnectionManagerProvider = deeperConnectionManagerProvider;
    this.scanModeStateContainerProvider = scanModeStateContainerProvider;
  }

  public static InitDistanceToSonarManagerInteractorImpl_Factory create(Provider<DistanceToSonarManager> distanceToSonarManagerProvider, Provider<AppSettings> appSettingsProvider, Provider<DeeperConnectionManager> deeperConnectionManagerProvider, Provider<ScanModeStateContainer> scanModeStateContainerProvider)
  {
    return new InitDistanceToSonarManagerInteractorImpl_Factory(distanceToSonarManagerProvider, appSettingsProvider, deeperConnectionManagerProvider, scanModeStateContainerProvider);
  }

  /**
   * Static, so code that already holds the four dependencies can build an instance without a
   * factory object.
   */
  public static InitDistanceToSonarManagerInteractorImpl newInstance(DistanceToSonarManager distanceToSonarManager, AppSettings appSettings, DeeperConnectionManager deeperConnectionManager, ScanModeStateContainer scanModeStateContainer)
  {
    return new InitDistanceToSonarManagerInteractorImpl(distanceToSonarManager, appSettings, deeperConnectionManager, scanModeStateContainer);
  }

  /**
   * Every call constructs a new implementation and calls get on all four providers, in the order
   * manager, settings, connection, scan state. Whether those providers hand back shared instances
   * depends on how they were bound.
   */
  @Override
  public InitDistanceToSonarManagerInteractorImpl get()
  {
    return newInstance(this.distanceToSonarManagerProvider.get(), this.appSettingsProvider.get(), this.deeperConnectionManagerProvider.get(), this.scanModeStateContainerProvider.get());
  }
}
