/*
 * Dagger factory that assembles MissingMapPackageToastModel from five providers: app settings,
 * connection utilities, the map packages manager, the client id repository and the projection
 * provider. get() resolves all five on each call and passes them to newInstance, which constructs
 * a fresh model every time. create builds the factory from the providers, and newInstance can be
 * called directly when the dependencies are already at hand.
 */
package eu.eldenia.app.feature.map.toast;

import dagger.internal.Factory;

import eu.eldenia.app.feature.map.packages.MapPackagesManager;
import eu.eldenia.app.feature.map.provider.ProjectionProvider;
import eu.eldenia.app.modules.device.connection.util.ConnectionUtils;
import eu.eldenia.app.quicksettings.AppSettings;
import eu.eldenia.core.repository.ClientIdRepository;

import javax.inject.Provider;

public final class MissingMapPackageToastModel_Factory implements Factory<MissingMapPackageToastModel> {
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<ConnectionUtils> connectionUtilsProvider;
    private final Provider<MapPackagesManager> mapPackagesManagerProvider;
    private final Provider<ClientIdRepository> clientIdRepositoryProvider;
    /**
     * This field is a Provider wrapping a ProjectionProvider, and calling get() on it yields the
     * ProjectionProvider itself.
     */
    private final Provider<ProjectionProvider> projectionProvider;

    public MissingMapPackageToastModel_Factory(Provider<AppSettings> appSettingsProvider, Provider<ConnectionUtils> connectionUtilsProvider, Provider<MapPackagesManager> mapPackagesManagerProvider, Provider<ClientIdRepository> clientIdRepositoryProvider, Provider<ProjectionProvider> projectionProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.connectionUtilsProvider = connectionUtilsProvider;
        this.mapPackagesManagerProvider = mapPackagesManagerProvider;
        this.clientIdRepositoryProvider = clientIdRepositoryProvider;
        this.projectionProvider = projectionProvider;
    }

    @Override
    public MissingMapPackageToastModel get() {
        // Each call resolves all five providers before construction, in the order newInstance
        // declares its parameters. That is also the order the model's constructor receives them.
        return newInstance(appSettingsProvider.get(), connectionUtilsProvider.get(), mapPackagesManagerProvider.get(), clientIdRepositoryProvider.get(), projectionProvider.get());
    }

    public static MissingMapPackageToastModel_Factory create(Provider<AppSettings> appSettingsProvider, Provider<ConnectionUtils> connectionUtilsProvider, Provider<MapPackagesManager> mapPackagesManagerProvider, Provider<ClientIdRepository> clientIdRepositoryProvider, Provider<ProjectionProvider> projectionProvider) {
        return new MissingMapPackageToastModel_Factory(appSettingsProvider, connectionUtilsProvider, mapPackagesManagerProvider, clientIdRepositoryProvider, projectionProvider);
    }

    public static MissingMapPackageToastModel newInstance(AppSettings appSettings, ConnectionUtils connectionUtils, MapPackagesManager mapPackagesManager, ClientIdRepository clientIdRepository, ProjectionProvider projectionProvider) {
        return new MissingMapPackageToastModel(appSettings, connectionUtils, mapPackagesManager, clientIdRepository, projectionProvider);
    }
}
