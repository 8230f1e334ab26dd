package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import android.net.wifi.WifiManager;

import bt.i0_2;

import qp.a_2;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveConnectionRssiInfoInteractorImpl_Factory implements d_2 {
  // Builds ObserveConnectionRssiInfoInteractorImpl. wifiManagerProvider must yield the platform
  // WifiManager.
  private final a_2 dispatcherProvider;

  private final a_2 wifiManagerProvider;

  public ObserveConnectionRssiInfoInteractorImpl_Factory(
      a_2 dispatcherProvider, a_2 wifiManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public ObserveConnectionRssiInfoInteractorImpl get() {
    // Both providers are read on every call and nothing is kept between calls. A provider of the
    // wrong type fails here.
    return newInstance((i0_2) dispatcherProvider.get(), (WifiManager) wifiManagerProvider.get());
  }

  public static ObserveConnectionRssiInfoInteractorImpl_Factory create(
      a_2 dispatcherProvider,
      a_2 wifiManagerProvider) {
    return new ObserveConnectionRssiInfoInteractorImpl_Factory(dispatcherProvider, wifiManagerProvider);
  }

  public static ObserveConnectionRssiInfoInteractorImpl newInstance(i0_2 dispatcher,
      WifiManager wifiManager) {
    return new ObserveConnectionRssiInfoInteractorImpl(dispatcher, wifiManager);
  }
}
