/*
 * Dagger factory for ObserveSonarDataInteractorImpl, whose only dependency is the
 * DeeperConnectionManager.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.DeeperConnectionManager;

import javax.inject.Provider;

public final class ObserveSonarDataInteractorImpl_Factory implements Factory<ObserveSonarDataInteractorImpl> {
  private final Provider<DeeperConnectionManager> deeperConnectionManagerProvider;

  public ObserveSonarDataInteractorImpl_Factory(
      Provider<DeeperConnectionManager> deeperConnectionManagerProvider) {
    this.deeperConnectionManagerProvider = deeperConnectionManagerProvider;
  }

  @Override
  public ObserveSonarDataInteractorImpl get() {
    // A new interactor on every call; whether they share one connection manager depends on how
    // that manager is bound.
    return new ObserveSonarDataInteractorImpl(deeperConnectionManagerProvider.get());
  }

  public static ObserveSonarDataInteractorImpl_Factory create(
      Provider<DeeperConnectionManager> deeperConnectionManagerProvider) {
    return new ObserveSonarDataInteractorImpl_Factory(deeperConnectionManagerProvider);
  }

  public static ObserveSonarDataInteractorImpl newInstance(
      DeeperConnectionManager deeperConnectionManager) {
    return new ObserveSonarDataInteractorImpl(deeperConnectionManager);
  }
}
