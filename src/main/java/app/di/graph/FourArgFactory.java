package app.di.graph;

import kotlinx.coroutines.CoroutineDispatcher;

import app.database4.DatabaseListener;
import app.palette.PaletteRemoteDataSource;
import app.palette.PaletteRepository;

/**
 * Builds a new ColorPaletteRepository on every get(), fetching all four dependencies again on each
 * call.
 */
public final class FourArgFactory implements dagger.internal.Factory<ColorPaletteRepository> {
    public final javax.inject.Provider<CoroutineDispatcher> provider1;
    public final javax.inject.Provider<PaletteRepository> provider2;
    public final javax.inject.Provider<PaletteRemoteDataSource> provider3;
    public final javax.inject.Provider<DatabaseListener> provider4;

    public FourArgFactory(javax.inject.Provider<CoroutineDispatcher> provider1, javax.inject.Provider<PaletteRepository> provider2, javax.inject.Provider<PaletteRemoteDataSource> provider3, javax.inject.Provider<DatabaseListener> provider4) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    /**
     * Only wraps the providers; nothing is resolved until get() runs.
     */
    public static FourArgFactory create(
            javax.inject.Provider<CoroutineDispatcher> provider1,
            javax.inject.Provider<PaletteRepository> provider2,
            javax.inject.Provider<PaletteRemoteDataSource> provider3,
            javax.inject.Provider<DatabaseListener> provider4
    ) {
        return new FourArgFactory(
                provider1,
                provider2,
                provider3,
                provider4
        );
    }

    /**
     * Parameter order must match ColorPaletteRepository's constructor. All four types differ, so a
     * swapped argument fails to compile.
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
        // Arguments are evaluated left to right, so provider1 is resolved first and provider4
        // last. If one throws, the later providers are never called.
        return newInstance(
                provider1.get(),
                provider2.get(),
                provider3.get(),
                provider4.get()
        );
    }
}
