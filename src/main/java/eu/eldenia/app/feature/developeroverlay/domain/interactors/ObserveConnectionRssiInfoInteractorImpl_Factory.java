/*
 * Dagger factory for ObserveConnectionRssiInfoInteractorImpl, which needs a coroutine dispatcher,
 * the WifiManager and a ResourceProvider. It keeps one provider for each dependency, and every get
 * asks each of them for a value and builds a new interactor. create only wraps the providers and
 * calls none of them, while newInstance skips providers and takes the instances directly.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ObserveConnectionRssiInfoInteractorImpl_Factory implements Factory<ObserveConnectionRssiInfoInteractorImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ObserveConnectionRssiInfoInteractorImpl_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ObserveConnectionRssiInfoInteractorImpl get() {
    // The arguments go to the constructor in this order: dispatcher, WifiManager,
    // ResourceProvider.
    return new ObserveConnectionRssiInfoInteractorImpl(dispatcherProvider.get(), wifiManagerProvider.get(), resourceProvider.get());
  }

  public static ObserveConnectionRssiInfoInteractorImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ObserveConnectionRssiInfoInteractorImpl_Factory(dispatcherProvider, wifiManagerProvider, resourceProvider);
  }

  /**
   * Builds the interactor straight from ready instances, for callers that hold no providers.
   */
  public static ObserveConnectionRssiInfoInteractorImpl newInstance(CoroutineDispatcher dispatcher,
      WifiManager wifiManager, ResourceProvider resourceProvider) {
    return new ObserveConnectionRssiInfoInteractorImpl(dispatcher, wifiManager, resourceProvider);
  }
}
