/*
 * Dagger factory for ColorPaletteRepository. Four providers, for a coroutine dispatcher, a
 * PaletteRepository, a PaletteRemoteDataSource and a DatabaseListener, are stored by the
 * constructor or create; get resolves them and passes the values to newInstance, which constructs
 * a new repository each time. newInstance can also be used directly when the four values are
 * already at hand.
 */
package app.di.graph;

import kotlinx.coroutines.CoroutineDispatcher;

import app.database4.DatabaseListener;
import app.palette.PaletteRemoteDataSource;
import app.palette.PaletteRepository;

/**
 * Holds no state besides the four final provider references, so one factory instance can serve
 * many get calls.
 */
public final class FourArgFactory implements dagger.internal.Factory<ColorPaletteRepository> {
    public final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;
    public final javax.inject.Provider<PaletteRepository> paletteRepositoryProvider;
    public final javax.inject.Provider<PaletteRemoteDataSource> paletteRemoteDataSourceProvider;
    public final javax.inject.Provider<DatabaseListener> databaseListenerProvider;

    /**
     * Only stores the providers; none is called until get, so a provider that cannot yet supply a
     * value does not fail here.
     */
    public FourArgFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider, javax.inject.Provider<PaletteRepository> paletteRepositoryProvider, javax.inject.Provider<PaletteRemoteDataSource> paletteRemoteDataSourceProvider, javax.inject.Provider<DatabaseListener> databaseListenerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.paletteRepositoryProvider = paletteRepositoryProvider;
        this.paletteRemoteDataSourceProvider = paletteRemoteDataSourceProvider;
        this.databaseListenerProvider = databaseListenerProvider;
    }

    /**
     * Same as the constructor, offered as a static call.
     */
    public static FourArgFactory create(
            javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
            javax.inject.Provider<PaletteRepository> paletteRepositoryProvider,
            javax.inject.Provider<PaletteRemoteDataSource> paletteRemoteDataSourceProvider,
            javax.inject.Provider<DatabaseListener> databaseListenerProvider
    ) {
        return new FourArgFactory(
                dispatcherProvider,
                paletteRepositoryProvider,
                paletteRemoteDataSourceProvider,
                databaseListenerProvider
        );
    }

    /**
     * Parameter order must match ColorPaletteRepository's constructor; the method adds no checks
     * and no caching.
     */
    public static ColorPaletteRepository newInstance(
            CoroutineDispatcher coroutineDispatcher,
            PaletteRepository paletteRepository,
            PaletteRemoteDataSource paletteRemoteDataSource,
            DatabaseListener databaseListener
    ) {
        return new ColorPaletteRepository(
                coroutineDispatcher,
                paletteRepository,
                paletteRemoteDataSource,
                databaseListener
        );
    }

    @Override
    public ColorPaletteRepository get() {
        // Arguments are evaluated left to right, so the dispatcher is resolved first and the listener
        // last. If one throws, the later providers are never called.
        return newInstance(
                dispatcherProvider.get(),
                paletteRepositoryProvider.get(),
                paletteRemoteDataSourceProvider.get(),
                databaseListenerProvider.get()
        );
    }
}
