/*
 * Builds ObserveConnectionRssiInfoInteractorImpl for Dagger from a coroutine dispatcher and the
 * Android WifiManager. Both are taken from providers when get() runs and passed to newInstance.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import android.net.wifi.WifiManager;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveConnectionRssiInfoInteractorImpl_Factory implements Factory {
  private final Provider dispatcherProvider;

  private final Provider wifiManagerProvider;

  public ObserveConnectionRssiInfoInteractorImpl_Factory(
      Provider dispatcherProvider, Provider wifiManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public ObserveConnectionRssiInfoInteractorImpl get() {
    // The WifiManager comes only from the injected provider, and a provider wired to any other
    // type fails at this cast. Each call builds a fresh interactor.
    return newInstance((CoroutineDispatcher) dispatcherProvider.get(), (WifiManager) wifiManagerProvider.get());
  }

  public static ObserveConnectionRssiInfoInteractorImpl_Factory create(
      Provider dispatcherProvider,
      Provider wifiManagerProvider) {
    return new ObserveConnectionRssiInfoInteractorImpl_Factory(dispatcherProvider, wifiManagerProvider);
  }

  public static ObserveConnectionRssiInfoInteractorImpl newInstance(CoroutineDispatcher dispatcher,
      WifiManager wifiManager) {
    return new ObserveConnectionRssiInfoInteractorImpl(dispatcher, wifiManager);
  }
}
