/*
 * Builds OfflineMapsNavigationViewModel from nine dependencies: four package mappers, a messages
 * provider, a StorageSpace, a File directory, a NetworkState and a MapPackagesManager. create and
 * the constructor only store one Provider for each. get reads all nine and passes them to
 * newInstance, which calls the view-model constructor in the same order, so each get builds a new
 * view model.
 */
package eu.eldenia.app.feature.offlinemaps.navigation;

import eu.eldenia.app.feature.map.packages.MapPackagesManager;
import eu.eldenia.app.feature.offlinemaps.OfflineMapsMessagesProvider;
import eu.eldenia.app.feature.offlinemaps.data.mapper.AvailableListItemMapper;
import eu.eldenia.app.feature.offlinemaps.data.mapper.DownloadablePackageMapper;
import eu.eldenia.app.feature.offlinemaps.data.mapper.DownloadingPackageMapper;
import eu.eldenia.app.feature.offlinemaps.data.mapper.LocalPackageMapper;

import app.device2.NetworkState;
import app.export.StorageSpace;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OfflineMapsNavigationViewModel_Factory implements Factory<OfflineMapsNavigationViewModel> {
  private final Provider<LocalPackageMapper> localPackageMapperProvider;

  /**
   * Typed AvailableListItemMapper; its value fills the constructor's availablePackageMapper
   * argument.
   */
  private final Provider<AvailableListItemMapper> availablePackageMapperProvider;

  private final Provider<DownloadablePackageMapper> downloadablePackageMapperProvider;

  private final Provider<DownloadingPackageMapper> downloadingPackageMapperProvider;

  private final Provider<OfflineMapsMessagesProvider> messagesProvider;

  /**
   * Supplies the StorageSpace passed as the constructor's deviceStorageManager argument.
   */
  private final Provider<StorageSpace> deviceStorageManagerProvider;

  /**
   * The only Provider here of a plain JDK type; its File is passed as the cartoPackagesDownloadDir
   * argument.
   */
  private final Provider<File> cartoPackagesDownloadDirProvider;

  private final Provider<NetworkState> connectionUtilsProvider;

  /**
   * Typed as MapPackagesManager rather than MapPackagesManagerImpl, so whichever binding supplies
   * that type is used here.
   */
  private final Provider<MapPackagesManager> mapPackagesManagerProvider;

  public OfflineMapsNavigationViewModel_Factory(
      Provider<LocalPackageMapper> localPackageMapperProvider,
      Provider<AvailableListItemMapper> availablePackageMapperProvider,
      Provider<DownloadablePackageMapper> downloadablePackageMapperProvider,
      Provider<DownloadingPackageMapper> downloadingPackageMapperProvider,
      Provider<OfflineMapsMessagesProvider> messagesProvider,
      Provider<StorageSpace> deviceStorageManagerProvider,
      Provider<File> cartoPackagesDownloadDirProvider,
      Provider<NetworkState> connectionUtilsProvider,
      Provider<MapPackagesManager> mapPackagesManagerProvider) {
    // Only stores the providers; no dependency is created until get is called.
    this.localPackageMapperProvider = localPackageMapperProvider;
    this.availablePackageMapperProvider = availablePackageMapperProvider;
    this.downloadablePackageMapperProvider = downloadablePackageMapperProvider;
    this.downloadingPackageMapperProvider = downloadingPackageMapperProvider;
    this.messagesProvider = messagesProvider;
    this.deviceStorageManagerProvider = deviceStorageManagerProvider;
    this.cartoPackagesDownloadDirProvider = cartoPackagesDownloadDirProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.mapPackagesManagerProvider = mapPackagesManagerProvider;
  }

  @Override
  public OfflineMapsNavigationViewModel get() {
    // All nine providers are read at request time, in field order, and the values must line up
    // with the newInstance parameter list. A provider that throws stops the call before the view
    // model is built.
    return newInstance(localPackageMapperProvider.get(), availablePackageMapperProvider.get(), downloadablePackageMapperProvider.get(), downloadingPackageMapperProvider.get(), messagesProvider.get(), deviceStorageManagerProvider.get(), cartoPackagesDownloadDirProvider.get(), connectionUtilsProvider.get(), mapPackagesManagerProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is fetched from the providers until get.
   */
  public static OfflineMapsNavigationViewModel_Factory create(
      Provider<LocalPackageMapper> localPackageMapperProvider,
      Provider<AvailableListItemMapper> availablePackageMapperProvider,
      Provider<DownloadablePackageMapper> downloadablePackageMapperProvider,
      Provider<DownloadingPackageMapper> downloadingPackageMapperProvider,
      Provider<OfflineMapsMessagesProvider> messagesProvider,
      Provider<StorageSpace> deviceStorageManagerProvider,
      Provider<File> cartoPackagesDownloadDirProvider,
      Provider<NetworkState> connectionUtilsProvider,
      Provider<MapPackagesManager> mapPackagesManagerProvider) {
    return new OfflineMapsNavigationViewModel_Factory(localPackageMapperProvider, availablePackageMapperProvider, downloadablePackageMapperProvider, downloadingPackageMapperProvider, messagesProvider, deviceStorageManagerProvider, cartoPackagesDownloadDirProvider, connectionUtilsProvider, mapPackagesManagerProvider);
  }

  /**
   * Lets callers build the view model directly from objects they already hold, without going
   * through the providers.
   */
  public static OfflineMapsNavigationViewModel newInstance(
      LocalPackageMapper localPackageMapper, AvailableListItemMapper availablePackageMapper,
      DownloadablePackageMapper downloadablePackageMapper,
      DownloadingPackageMapper downloadingPackageMapper,
      OfflineMapsMessagesProvider messagesProvider, StorageSpace deviceStorageManager,
      File cartoPackagesDownloadDir, NetworkState connectionUtils,
      MapPackagesManager mapPackagesManager) {
    return new OfflineMapsNavigationViewModel(localPackageMapper, availablePackageMapper, downloadablePackageMapper, downloadingPackageMapper, messagesProvider, deviceStorageManager, cartoPackagesDownloadDir, connectionUtils, mapPackagesManager);
  }
}
