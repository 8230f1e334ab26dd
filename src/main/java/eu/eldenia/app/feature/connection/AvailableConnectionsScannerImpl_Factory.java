package eu.eldenia.app.feature.connection;

import dagger.a.c_2;

import javax.a.a_2;

import kotlinx.coroutines.ag;

/**
 * Builds a new scanner on every get(); nothing is cached here, so any scoping is decided by
 * whoever holds the factory.
 */
public final class AvailableConnectionsScannerImpl_Factory
    implements c_2<AvailableConnectionsScannerImpl> {

  private final a_2<ag> dispatcherProvider;

  /**
   * Wifi and Bluetooth providers share the Scanner type, so swapping them still compiles; keep the
   * declared argument order.
   */
  private final a_2<Scanner> wifiSearchProvider;

  private final a_2<Scanner> bluetoothSearchProvider;

  private final a_2<AvailableConnectionPredicate> connectionsFilterProvider;

  public AvailableConnectionsScannerImpl_Factory(
      a_2<ag> dispatcherProvider,
      a_2<Scanner> wifiSearchProvider,
      a_2<Scanner> bluetoothSearchProvider,
      a_2<AvailableConnectionPredicate> connectionsFilterProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.wifiSearchProvider = wifiSearchProvider;
    this.bluetoothSearchProvider = bluetoothSearchProvider;
    this.connectionsFilterProvider = connectionsFilterProvider;
  }

  @Override
  public AvailableConnectionsScannerImpl get() {
    // Every provider is asked again on each call, so the scanner gets a fresh dispatcher, scanners
    // and predicate unless those providers cache.
    return newInstance(
        dispatcherProvider.get(),
        wifiSearchProvider.get(),
        bluetoothSearchProvider.get(),
        connectionsFilterProvider.get());
  }

  public static AvailableConnectionsScannerImpl_Factory create(
      a_2<ag> dispatcherProvider,
      a_2<Scanner> wifiSearchProvider,
      a_2<Scanner> bluetoothSearchProvider,
      a_2<AvailableConnectionPredicate> connectionsFilterProvider) {
    return new AvailableConnectionsScannerImpl_Factory(
        dispatcherProvider,
        wifiSearchProvider,
        bluetoothSearchProvider,
        connectionsFilterProvider);
  }

  public static AvailableConnectionsScannerImpl newInstance(ag dispatcher,
      Scanner wifiSearch, Scanner bluetoothSearch,
      AvailableConnectionPredicate connectionsFilter) {
    return new AvailableConnectionsScannerImpl(dispatcher, wifiSearch, bluetoothSearch,
        connectionsFilter);
  }
}
