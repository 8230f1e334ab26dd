/*
 * Builds ObserveSonarDataInteractorImpl for Dagger from a GadgetConnectionManager, read from its
 * provider when get() runs.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import gadget.GadgetConnectionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveSonarDataInteractorImpl_Factory implements Factory {
  private final Provider gadgetConnectionManagerProvider;

  public ObserveSonarDataInteractorImpl_Factory(
      Provider gadgetConnectionManagerProvider) {
    this.gadgetConnectionManagerProvider = gadgetConnectionManagerProvider;
  }

  @Override
  public ObserveSonarDataInteractorImpl get() {
    // The connection manager is only handed to the constructor here. Every call builds a new
    // interactor, so any shared connection state lives in the manager and depends on how its
    // provider is scoped.
    return newInstance((GadgetConnectionManager) gadgetConnectionManagerProvider.get());
  }

  public static ObserveSonarDataInteractorImpl_Factory create(
      Provider gadgetConnectionManagerProvider) {
    return new ObserveSonarDataInteractorImpl_Factory(gadgetConnectionManagerProvider);
  }

  public static ObserveSonarDataInteractorImpl newInstance(
      GadgetConnectionManager gadgetConnectionManager) {
    return new ObserveSonarDataInteractorImpl(gadgetConnectionManager);
  }
}
