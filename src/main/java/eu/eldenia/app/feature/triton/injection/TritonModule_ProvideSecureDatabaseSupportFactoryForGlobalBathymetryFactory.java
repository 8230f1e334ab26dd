/*
 * Supplies an MBTilesDatabaseSupportFactory by handing a ClientIdRepository, drawn from the stored
 * provider at request time, to
 * TritonModule.Companion.provideSecureDatabaseSupportFactoryForGlobalBathymetry. The class holds
 * only that provider, so building it through create() or the constructor has no side effects and
 * asks for no repository.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.triton.tiles.database.sqlite.MBTilesDatabaseSupportFactory;

import javax.inject.Provider;

import clientid.ClientIdRepository;

public final class TritonModule_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory implements Factory<MBTilesDatabaseSupportFactory> {
    private final Provider<ClientIdRepository> clientIdRepositoryProvider;

    public TritonModule_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory(Provider<ClientIdRepository> clientIdRepositoryProvider) {
        this.clientIdRepositoryProvider = clientIdRepositoryProvider;
    }

    public static TritonModule_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory create(Provider<ClientIdRepository> clientIdRepositoryProvider) {
        return new TritonModule_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory(clientIdRepositoryProvider);
    }

    /**
     * Callers with a repository in hand can use this directly; a null from the module method makes
     * checkNotNullFromProvides throw here.
     */
    public static MBTilesDatabaseSupportFactory provideSecureDatabaseSupportFactoryForGlobalBathymetry(ClientIdRepository clientIdRepository) {
        return (MBTilesDatabaseSupportFactory) Preconditions.checkNotNullFromProvides(TritonModule.Companion.provideSecureDatabaseSupportFactoryForGlobalBathymetry(clientIdRepository));
    }

    @Override
    public MBTilesDatabaseSupportFactory get() {
        // Nothing is cached: every call fetches the repository again and calls the module method
        // again.
        return provideSecureDatabaseSupportFactoryForGlobalBathymetry(this.clientIdRepositoryProvider.get());
    }
}
