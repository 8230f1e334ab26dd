/*
 * Dagger factory for the observe interactor: create stores the manager provider, and get asks that
 * provider for a manager and hands it to newInstance.
 */
package eu.eldenia.app.feature.distancetosonar.domain.interactors;

import dagger.internal.Factory;

import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager;

import javax.inject.Provider;

public final class ObserveDistanceToSonarStateInteractorImpl_Factory
  implements Factory<ObserveDistanceToSonarStateInteractorImpl>
{
  private final Provider<DistanceToSonarManager> distanceToSonarManagerProvider;

  public ObserveDistanceToSonarStateInteractorImpl_Factory(Provider<DistanceToSonarManager> distanceToSonarManagerProvider)
  {
    this.distanceToSonarManagerProvider = distanceToSonarManagerProvider;
  }

  public static ObserveDistanceToSonarStateInteractorImpl_Factory create(Provider<DistanceToSonarManager> distanceToSonarManagerProvider)
  {
    return new ObserveDistanceToSonarStateInteractorImpl_Factory(distanceToSonarManagerProvider);
  }

  public static ObserveDistanceToSonarStateInteractorImpl newInstance(DistanceToSonarManager distanceToSonarManager)
  {
    return new ObserveDistanceToSonarStateInteractorImpl(distanceToSonarManager);
  }

  @Override
  public ObserveDistanceToSonarStateInteractorImpl get()
  {
    // A new interactor object is built on every get call; only the manager it wraps may be shared,
    // depending on what the provider returns.
    return newInstance(this.distanceToSonarManagerProvider.get());
  }
}
