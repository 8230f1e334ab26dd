/*
 * Supplies OfflineMapsRootViewModel instances. create wraps five providers into a factory, and
 * each get() resolves every provider once and hands the five values to newInstance, which always
 * calls the view model constructor. Field names do not all match their types:
 * remotePackageMapperProvider holds an AvailableListItemMapper and connectionUtilsProvider holds a
 * NetworkState, so go by the type when wiring.
 */
package eu.eldenia.app.feature.offlinemaps.root;

import eu.eldenia.app.feature.map.packages.MapPackagesManager;
import eu.eldenia.app.feature.offlinemaps.data.mapper.AvailableListItemMapper;
import eu.eldenia.app.feature.offlinemaps.data.mapper.LocalPackageMapper;

import app.device2.NetworkState;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OfflineMapsRootViewModel_Factory implements Factory<OfflineMapsRootViewModel> {
  private final Provider<LocalPackageMapper> localPackageMapperProvider;

  private final Provider<AvailableListItemMapper> remotePackageMapperProvider;

  private final Provider<OfflineMapsHeaderProvider> headerProvider;

  private final Provider<MapPackagesManager> mapPackagesManagerProvider;

  private final Provider<NetworkState> connectionUtilsProvider;

  public OfflineMapsRootViewModel_Factory(
      Provider<LocalPackageMapper> localPackageMapperProvider,
      Provider<AvailableListItemMapper> remotePackageMapperProvider,
      Provider<OfflineMapsHeaderProvider> headerProvider,
      Provider<MapPackagesManager> mapPackagesManagerProvider,
      Provider<NetworkState> connectionUtilsProvider) {
    this.localPackageMapperProvider = localPackageMapperProvider;
    this.remotePackageMapperProvider = remotePackageMapperProvider;
    this.headerProvider = headerProvider;
    this.mapPackagesManagerProvider = mapPackagesManagerProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public OfflineMapsRootViewModel get() {
    // Providers are read in constructor-argument order, and no value is cached between calls. Each
    // get() therefore builds a new view model from whatever the providers return at that moment.
    return newInstance(localPackageMapperProvider.get(), remotePackageMapperProvider.get(), headerProvider.get(), mapPackagesManagerProvider.get(), connectionUtilsProvider.get());
  }

  public static OfflineMapsRootViewModel_Factory create(
      Provider<LocalPackageMapper> localPackageMapperProvider,
      Provider<AvailableListItemMapper> remotePackageMapperProvider,
      Provider<OfflineMapsHeaderProvider> headerProvider,
      Provider<MapPackagesManager> mapPackagesManagerProvider,
      Provider<NetworkState> connectionUtilsProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new OfflineMapsRootViewModel_Factory(localPackageMapperProvider, remotePackageMapperProvider, headerProvider, mapPackagesManagerProvider, connectionUtilsProvider);
  }

  /**
   * Positional arguments must match the OfflineMapsRootViewModel constructor exactly. Swapping the
   * two mapper parameters is caught by the compiler only because their types differ.
   */
  public static OfflineMapsRootViewModel newInstance(LocalPackageMapper localPackageMapper,
      AvailableListItemMapper remotePackageMapper, OfflineMapsHeaderProvider headerProvider,
      MapPackagesManager mapPackagesManager, NetworkState connectionUtils) {
    return new OfflineMapsRootViewModel(localPackageMapper, remotePackageMapper, headerProvider, mapPackagesManager, connectionUtils);
  }
}
