/*
 * Dagger factory that builds AvailableConnectionsScannerImpl from a dispatcher, two Scanner
 * instances and an AvailableConnectionPredicate. get pulls one value from each provider and passes
 * them to newInstance, which calls the constructor; create only wraps the providers.
 */
package eu.eldenia.app.feature.connection;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AvailableConnectionsScannerImpl_Factory
    implements Factory<AvailableConnectionsScannerImpl> {

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Both scanner providers have the type Scanner, so only argument position tells the Wi-Fi one
   * from the Bluetooth one; swapping them still compiles.
   */
  private final Provider<Scanner> wifiSearchProvider;

  private final Provider<Scanner> bluetoothSearchProvider;

  private final Provider<AvailableConnectionPredicate> connectionsFilterProvider;

  public AvailableConnectionsScannerImpl_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Scanner> wifiSearchProvider,
      Provider<Scanner> bluetoothSearchProvider,
      Provider<AvailableConnectionPredicate> connectionsFilterProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.wifiSearchProvider = wifiSearchProvider;
    this.bluetoothSearchProvider = bluetoothSearchProvider;
    this.connectionsFilterProvider = connectionsFilterProvider;
  }

  /**
   * Builds a new scanner on every call, asking each provider in declaration order.
   */
  @Override
  public AvailableConnectionsScannerImpl get() {
    return newInstance(
        dispatcherProvider.get(),
        wifiSearchProvider.get(),
        bluetoothSearchProvider.get(),
        connectionsFilterProvider.get());
  }

  public static AvailableConnectionsScannerImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Scanner> wifiSearchProvider,
      Provider<Scanner> bluetoothSearchProvider,
      Provider<AvailableConnectionPredicate> connectionsFilterProvider) {
    return new AvailableConnectionsScannerImpl_Factory(
        dispatcherProvider,
        wifiSearchProvider,
        bluetoothSearchProvider,
        connectionsFilterProvider);
  }

  /**
   * Static entry point that skips providers, for callers that already hold all four dependencies.
   */
  public static AvailableConnectionsScannerImpl newInstance(CoroutineDispatcher dispatcher,
      Scanner wifiSearch, Scanner bluetoothSearch,
      AvailableConnectionPredicate connectionsFilter) {
    return new AvailableConnectionsScannerImpl(dispatcher, wifiSearch, bluetoothSearch,
        connectionsFilter);
  }
}
