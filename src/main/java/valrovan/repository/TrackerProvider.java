/*
 * Dagger factory for ValroVanRepository, built from a coroutine dispatcher, water and search
 * controller APIs, a TrackerFactory and a LocationFormatter.
 */
package valrovan.repository;

import app.location.TrackerFactory;

import app.location2.LocationFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import waterinfo.SearchControllerApi;

import waterinfo.WaterControllerApi;

/**
 * Each get() resolves all five providers and builds a new ValroVanRepository. Nothing is cached
 * between calls.
 */
public final class TrackerProvider implements Factory {
    /**
     * All five fields are raw Providers, so the compiler cannot check what each one yields; only
     * the casts in get() check it.
     */
    public final Provider dispatcherProvider;
    public final Provider waterApiProvider;
    public final Provider searchApiProvider;
    public final Provider trackerFactoryProvider;
    public final Provider locationFormatterProvider;

    /**
     * Arguments are stored in the same positional order create takes them. Swapping two of them
     * still compiles, because all are raw Provider, but get() then throws ClassCastException.
     */
    public TrackerProvider(Provider dispatcher, Provider waterApi, Provider searchApi, Provider trackerFactory, Provider locationFormatter) {
        this.dispatcherProvider = dispatcher;
        this.waterApiProvider = waterApi;
        this.searchApiProvider = searchApi;
        this.trackerFactoryProvider = trackerFactory;
        this.locationFormatterProvider = locationFormatter;
    }

    /**
     * Only wraps the constructor; no provider is called until get().
     */
    public static TrackerProvider of(Provider dispatcher, Provider waterApi, Provider searchApi, Provider trackerFactory, Provider locationFormatter) {
        return new TrackerProvider(dispatcher, waterApi, searchApi, trackerFactory, locationFormatter);
    }

    /**
     * Static path without providers that takes values already resolved, in the same order get()
     * passes them.
     */
    public static ValroVanRepository create(CoroutineDispatcher dispatcher, WaterControllerApi waterApi, SearchControllerApi searchApi, TrackerFactory trackerFactory, LocationFormatter locationFormatter) {
        return new ValroVanRepository(dispatcher, waterApi, searchApi, trackerFactory, locationFormatter);
    }

    @Override
    public ValroVanRepository get() {
        // Each provider is called in declaration order and its value cast to its parameter type,
        // so a provider of the wrong type fails here and not at construction.
        return create(
                (CoroutineDispatcher) this.dispatcherProvider.get(),
                (WaterControllerApi) this.waterApiProvider.get(),
                (SearchControllerApi) this.searchApiProvider.get(),
                (TrackerFactory) this.trackerFactoryProvider.get(),
                (LocationFormatter) this.locationFormatterProvider.get()
        );
    }
}
