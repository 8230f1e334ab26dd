/*
 * Builds MapPackagesManagerImpl from six dependencies, each held as a Provider. create and the
 * constructor only store the providers. get reads one value from each and passes them, in
 * constructor order, to newInstance, which calls the constructor. Each get call reads the
 * providers again and builds a new manager.
 */
package eu.eldenia.app.feature.map.packages;

import kotlinx.coroutines.CoroutineDispatcher;

import com.rallevia.packagemanager.PackageManager;

import app.clientid.DeviceRegistrar;

import app.device2.NetworkState;

import map.elements.ProjectionProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapPackagesManagerImpl_Factory implements Factory<MapPackagesManagerImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PackageManager> cartoPackageManagerProvider;

  /**
   * Written fully qualified because its simple name PackageManager clashes with the imported
   * com.rallevia.packagemanager.PackageManager held by the field above.
   */
  private final Provider<eu.eldenia.app.feature.triton.packages.PackageManager> tritonPackageManagerProvider;

  private final Provider<DeviceRegistrar> clientIdRepositoryProvider;

  private final Provider<ProjectionProvider> projectionProvider;

  private final Provider<NetworkState> connectionUtilsProvider;

  public MapPackagesManagerImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PackageManager> cartoPackageManagerProvider,
      Provider<eu.eldenia.app.feature.triton.packages.PackageManager> tritonPackageManagerProvider,
      Provider<DeviceRegistrar> clientIdRepositoryProvider,
      Provider<ProjectionProvider> projectionProvider,
      Provider<NetworkState> connectionUtilsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.cartoPackageManagerProvider = cartoPackageManagerProvider;
    this.tritonPackageManagerProvider = tritonPackageManagerProvider;
    this.clientIdRepositoryProvider = clientIdRepositoryProvider;
    this.projectionProvider = projectionProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public MapPackagesManagerImpl get() {
    // Values are read from the providers only here, when a manager is requested, not when the
    // factory is built. The arguments follow the newInstance parameter order.
    return newInstance(dispatcherProvider.get(), cartoPackageManagerProvider.get(), tritonPackageManagerProvider.get(), clientIdRepositoryProvider.get(), projectionProvider.get(), connectionUtilsProvider.get());
  }

  /**
   * Returns a new factory on every call. Factories that take no inputs share one instance instead.
   */
  public static MapPackagesManagerImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PackageManager> cartoPackageManagerProvider,
      Provider<eu.eldenia.app.feature.triton.packages.PackageManager> tritonPackageManagerProvider,
      Provider<DeviceRegistrar> clientIdRepositoryProvider,
      Provider<ProjectionProvider> projectionProvider,
      Provider<NetworkState> connectionUtilsProvider) {
    return new MapPackagesManagerImpl_Factory(dispatcherProvider, cartoPackageManagerProvider, tritonPackageManagerProvider, clientIdRepositoryProvider, projectionProvider, connectionUtilsProvider);
  }

  /**
   * Lets a caller that already holds the six objects build a manager without wrapping them in
   * Providers.
   */
  public static MapPackagesManagerImpl newInstance(CoroutineDispatcher dispatcher,
      PackageManager cartoPackageManager,
      eu.eldenia.app.feature.triton.packages.PackageManager tritonPackageManager,
      DeviceRegistrar clientIdRepository, ProjectionProvider projectionProvider,
      NetworkState connectionUtils) {
    return new MapPackagesManagerImpl(dispatcher, cartoPackageManager, tritonPackageManager, clientIdRepository, projectionProvider, connectionUtils);
  }
}
