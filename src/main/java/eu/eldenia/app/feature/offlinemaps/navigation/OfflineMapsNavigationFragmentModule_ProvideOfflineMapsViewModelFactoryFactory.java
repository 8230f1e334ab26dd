/*
 * Supplies the ViewModel made from eight offline-maps dependencies to Dagger, calling the static
 * provideOfflineMapsViewModelFactory declared directly on OfflineMapsNavigationFragmentModule
 * rather than on its Companion. The constructor and create only keep references to the providers.
 * get() resolves all eight on each call and hands them over in parameter order, and the static
 * provide method applies the null check to whatever the module returns.
 */
package eu.eldenia.app.feature.offlinemaps.navigation;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.map.packages.MapPackagesManager;
import eu.eldenia.app.feature.offlinemaps.OfflineMapsMessagesProvider;
import eu.eldenia.app.modules.network.connection.util.ConnectionUtils;
import eu.eldenia.app.utils.format.DataSizeFormatter;
import eu.eldenia.app.utils.format.ProgressFormatter;
import eu.eldenia.app.utils.file.DeviceStorageManager;

import java.io.File;

import javax.inject.Provider;

public final class OfflineMapsNavigationFragmentModule_ProvideOfflineMapsViewModelFactoryFactory implements Factory<ViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ProgressFormatter> progressFormatterProvider;

  private final Provider<DataSizeFormatter> dataSizeFormatterProvider;

  private final Provider<OfflineMapsMessagesProvider> offlineMapsMessagesProvider;

  private final Provider<DeviceStorageManager> deviceStorageManagerProvider;

  /**
   * Bound as a plain File, so which directory arrives here is set by the binding behind this
   * provider; nothing in this factory creates or inspects it.
   */
  private final Provider<File> cartoPackagesDownloadDirProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  private final Provider<MapPackagesManager> mapPackagesManagerProvider;

  /**
   * No provider is called here, so a dependency that is expensive to build or not yet available
   * does no harm until get() runs.
   */
  public OfflineMapsNavigationFragmentModule_ProvideOfflineMapsViewModelFactoryFactory(
      Provider<Context> contextProvider, Provider<ProgressFormatter> progressFormatterProvider,
      Provider<DataSizeFormatter> dataSizeFormatterProvider,
      Provider<OfflineMapsMessagesProvider> offlineMapsMessagesProvider,
      Provider<DeviceStorageManager> deviceStorageManagerProvider,
      Provider<File> cartoPackagesDownloadDirProvider,
      Provider<ConnectionUtils> connectionUtilsProvider,
      Provider<MapPackagesManager> mapPackagesManagerProvider) {
    this.contextProvider = contextProvider;
    this.progressFormatterProvider = progressFormatterProvider;
    this.dataSizeFormatterProvider = dataSizeFormatterProvider;
    this.offlineMapsMessagesProvider = offlineMapsMessagesProvider;
    this.deviceStorageManagerProvider = deviceStorageManagerProvider;
    this.cartoPackagesDownloadDirProvider = cartoPackagesDownloadDirProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.mapPackagesManagerProvider = mapPackagesManagerProvider;
  }

  @Override
  public ViewModel get() {
    // Each call resolves all eight providers again, left to right, before the module method runs;
    // if one throws, the later providers are not asked and no ViewModel is produced.
    return provideOfflineMapsViewModelFactory(contextProvider.get(), progressFormatterProvider.get(), dataSizeFormatterProvider.get(), offlineMapsMessagesProvider.get(), deviceStorageManagerProvider.get(), cartoPackagesDownloadDirProvider.get(), connectionUtilsProvider.get(), mapPackagesManagerProvider.get());
  }

  /**
   * Equivalent to the constructor, as a static way to build the factory; it adds no checks of its
   * own.
   */
  public static OfflineMapsNavigationFragmentModule_ProvideOfflineMapsViewModelFactoryFactory create(
      Provider<Context> contextProvider, Provider<ProgressFormatter> progressFormatterProvider,
      Provider<DataSizeFormatter> dataSizeFormatterProvider,
      Provider<OfflineMapsMessagesProvider> offlineMapsMessagesProvider,
      Provider<DeviceStorageManager> deviceStorageManagerProvider,
      Provider<File> cartoPackagesDownloadDirProvider,
      Provider<ConnectionUtils> connectionUtilsProvider,
      Provider<MapPackagesManager> mapPackagesManagerProvider) {
    return new OfflineMapsNavigationFragmentModule_ProvideOfflineMapsViewModelFactoryFactory(contextProvider, progressFormatterProvider, dataSizeFormatterProvider, offlineMapsMessagesProvider, deviceStorageManagerProvider, cartoPackagesDownloadDirProvider, connectionUtilsProvider, mapPackagesManagerProvider);
  }

  /**
   * Direct entry point without providers. Arguments are forwarded in order, and the module's
   * result passes through Preconditions.checkNotNullFromProvides before return.
   */
  public static ViewModel provideOfflineMapsViewModelFactory(Context context,
      ProgressFormatter progressFormatter, DataSizeFormatter dataSizeFormatter,
      OfflineMapsMessagesProvider offlineMapsMessagesProvider,
      DeviceStorageManager deviceStorageManager, File cartoPackagesDownloadDir,
      ConnectionUtils connectionUtils, MapPackagesManager mapPackagesManager) {
    // Since all eight parameter types differ, a misplaced argument fails to compile; a null from
    // the module method throws here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(OfflineMapsNavigationFragmentModule.provideOfflineMapsViewModelFactory(context, progressFormatter, dataSizeFormatter, offlineMapsMessagesProvider, deviceStorageManager, cartoPackagesDownloadDir, connectionUtils, mapPackagesManager));
  }
}
