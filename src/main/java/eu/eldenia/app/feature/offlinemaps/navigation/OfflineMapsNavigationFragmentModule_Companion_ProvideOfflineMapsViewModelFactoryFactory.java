/*
 * Supplies the ViewModel built from eight offline-maps dependencies to Dagger, leaving the
 * construction to the module companion's provideOfflineMapsViewModelFactory. The constructor and
 * create only store the providers; nothing is resolved until get(), which asks each provider once,
 * in field order, and passes the results straight to the static provide method. That static method
 * can also be called directly with ready values, and it holds the null check on the result, so
 * both paths share the same guarantee.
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

public final class OfflineMapsNavigationFragmentModule_Companion_ProvideOfflineMapsViewModelFactoryFactory implements Factory<ViewModel> {
    private final Provider<Context> contextProvider;

    private final Provider<ProgressFormatter> progressFormatterProvider;

    private final Provider<DataSizeFormatter> dataSizeFormatterProvider;

    private final Provider<OfflineMapsMessagesProvider> offlineMapsMessagesProvider;

    private final Provider<DeviceStorageManager> deviceStorageManagerProvider;

    /**
     * A plain File provider; which directory arrives is set by the binding behind this provider,
     * and nothing in this factory creates or checks it.
     */
    private final Provider<File> cartoPackagesDownloadDirProvider;

    private final Provider<ConnectionUtils> connectionUtilsProvider;

    private final Provider<MapPackagesManager> mapPackagesManagerProvider;

    /**
     * Stores the eight providers without calling them, so building this factory never triggers
     * construction of the context, formatters, storage manager or packages manager.
     */
    public OfflineMapsNavigationFragmentModule_Companion_ProvideOfflineMapsViewModelFactoryFactory(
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
        // The providers are read left to right on every call, so a provider that builds new
        // objects is asked again each time get() runs; a provider that throws stops the call
        // before the companion method is reached.
        return provideOfflineMapsViewModelFactory(contextProvider.get(), progressFormatterProvider.get(), dataSizeFormatterProvider.get(), offlineMapsMessagesProvider.get(), deviceStorageManagerProvider.get(), cartoPackagesDownloadDirProvider.get(), connectionUtilsProvider.get(), mapPackagesManagerProvider.get());
    }

    /**
     * Same as the constructor; it serves as a static entry point and adds no caching or
     * validation.
     */
    public static OfflineMapsNavigationFragmentModule_Companion_ProvideOfflineMapsViewModelFactoryFactory create(
            Provider<Context> contextProvider,
            Provider<ProgressFormatter> progressFormatterProvider,
            Provider<DataSizeFormatter> dataSizeFormatterProvider,
            Provider<OfflineMapsMessagesProvider> offlineMapsMessagesProvider,
            Provider<DeviceStorageManager> deviceStorageManagerProvider,
            Provider<File> cartoPackagesDownloadDirProvider,
            Provider<ConnectionUtils> connectionUtilsProvider,
            Provider<MapPackagesManager> mapPackagesManagerProvider) {
        return new OfflineMapsNavigationFragmentModule_Companion_ProvideOfflineMapsViewModelFactoryFactory(contextProvider, progressFormatterProvider, dataSizeFormatterProvider, offlineMapsMessagesProvider, deviceStorageManagerProvider, cartoPackagesDownloadDirProvider, connectionUtilsProvider, mapPackagesManagerProvider);
    }

    /**
     * Usable without providers. Arguments reach the Companion method in the same order, and its
     * result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ViewModel provideOfflineMapsViewModelFactory(Context context,
            ProgressFormatter progressFormatter, DataSizeFormatter dataSizeFormatter,
            OfflineMapsMessagesProvider offlineMapsMessagesProvider,
            DeviceStorageManager deviceStorageManager, File cartoPackagesDownloadDir,
            ConnectionUtils connectionUtils, MapPackagesManager mapPackagesManager) {
        // The eight parameter types all differ, so an argument passed in the wrong slot would not
        // compile; a null result from the companion method throws here instead of being returned.
        return Preconditions.checkNotNullFromProvides(OfflineMapsNavigationFragmentModule.Companion.provideOfflineMapsViewModelFactory(context, progressFormatter, dataSizeFormatter, offlineMapsMessagesProvider, deviceStorageManager, cartoPackagesDownloadDir, connectionUtils, mapPackagesManager));
    }
}
