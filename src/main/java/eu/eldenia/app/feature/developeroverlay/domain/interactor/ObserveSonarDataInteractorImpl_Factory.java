package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import gadget.GadgetConnectionManager;

import qp.a_2;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveSonarDataInteractorImpl_Factory implements d_2 {
  // Builds ObserveSonarDataInteractorImpl, whose only dependency is the gadget connection manager.
  private final a_2 gadgetConnectionManagerProvider;

  public ObserveSonarDataInteractorImpl_Factory(
      a_2 gadgetConnectionManagerProvider) {
    this.gadgetConnectionManagerProvider = gadgetConnectionManagerProvider;
  }

  @Override
  public ObserveSonarDataInteractorImpl get() {
    // The provider is read on every call. This factory keeps no instance of its own, so any
    // sharing depends on gadgetConnectionManagerProvider.
    return newInstance((GadgetConnectionManager) gadgetConnectionManagerProvider.get());
  }

  public static ObserveSonarDataInteractorImpl_Factory create(
      a_2 gadgetConnectionManagerProvider) {
    return new ObserveSonarDataInteractorImpl_Factory(gadgetConnectionManagerProvider);
  }

  public static ObserveSonarDataInteractorImpl newInstance(
      GadgetConnectionManager gadgetConnectionManager) {
    return new ObserveSonarDataInteractorImpl(gadgetConnectionManager);
  }
}
