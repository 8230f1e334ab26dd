/*
 * Builds a CynoLioViewModel on demand as a dagger factory. The ten providers are captured once,
 * through create or the constructor, and kept in final fields. Each get call pulls one value from
 * every provider, casts it to the matching parameter type and hands it to createServices, which
 * only calls the view model constructor. createServices can also be called directly with ready
 * instances, which skips the providers and gives compile-time type checks.
 */
package app.di.factories;

import app.agreement2.AgreementStatus;
import contests.selection.SelectionItemMapper;
import app.contests2.CacheBinding;
import app.contests2.ContestsInteractors;
import app.country3.PreferencesStore;
import app.location2.LocationFormatter;
import app.location5.LocationSource;
import app.network2.ContestStore;
import app.network2.CountryFlagEmojiMapper;
import app.trophy.TrophyViewModelFactory;

/**
 * Builds a CynoLioViewModel from ten providers. Provider N feeds the N-th argument of
 * createServices, so the order passed to create must match it.
 */
public final class ServiceFactory implements dagger.internal.Factory {
    /**
     * Stores each provider without calling it, so nothing is resolved and no null check happens
     * until get runs. A null provider surfaces there as a NullPointerException.
     */
    public ServiceFactory(javax.inject.Provider storeProvider,
                          javax.inject.Provider interactorsProvider,
                          javax.inject.Provider mapperProvider,
                          javax.inject.Provider statusProvider,
                          javax.inject.Provider contestStoreProvider,
                          javax.inject.Provider flagEmojiMapperProvider,
                          javax.inject.Provider trophyViewModelFactoryProvider,
                          javax.inject.Provider cacheBindingProvider,
                          javax.inject.Provider locationFormatterProvider,
                          javax.inject.Provider locationSourceProvider) {
        // The order of these assignments does not matter. What matters is that each parameter
        // lands in its like-named field, because get pairs each field with one fixed cast.
        this.storeProvider = storeProvider;
        this.interactorsProvider = interactorsProvider;
        this.mapperProvider = mapperProvider;
        this.statusProvider = statusProvider;
        this.contestStoreProvider = contestStoreProvider;
        this.flagEmojiMapperProvider = flagEmojiMapperProvider;
        this.trophyViewModelFactoryProvider = trophyViewModelFactoryProvider;
        this.cacheBindingProvider = cacheBindingProvider;
        this.locationFormatterProvider = locationFormatterProvider;
        this.locationSourceProvider = locationSourceProvider;
    }

    /**
     * Passes the ten providers to the constructor in the same positions and adds no behaviour of
     * its own. All parameters are raw Provider types, so swapping two arguments still compiles and
     * fails, if at all, only in get's casts.
     */
    public static ServiceFactory create(javax.inject.Provider storeProvider,
                                        javax.inject.Provider interactorsProvider,
                                        javax.inject.Provider mapperProvider,
                                        javax.inject.Provider statusProvider,
                                        javax.inject.Provider contestStoreProvider,
                                        javax.inject.Provider flagEmojiMapperProvider,
                                        javax.inject.Provider trophyViewModelFactoryProvider,
                                        javax.inject.Provider cacheBindingProvider,
                                        javax.inject.Provider locationFormatterProvider,
                                        javax.inject.Provider locationSourceProvider) {
        return new ServiceFactory(storeProvider, interactorsProvider, mapperProvider, statusProvider, contestStoreProvider, flagEmojiMapperProvider, trophyViewModelFactoryProvider, cacheBindingProvider, locationFormatterProvider, locationSourceProvider);
    }

    /**
     * Forwards its arguments to the CynoLioViewModel constructor in the order they arrive.
     * Changing this parameter list therefore means changing the casts in get, the constructor and
     * create with it.
     */
    public static CynoLioViewModel createServices(PreferencesStore store,
                                                    ContestsInteractors interactors,
                                                    SelectionItemMapper mapper,
                                                    AgreementStatus status,
                                                    ContestStore contestStore,
                                                    CountryFlagEmojiMapper flagEmojiMapper,
                                                    TrophyViewModelFactory trophyViewModelFactory,
                                                    CacheBinding cacheBinding,
                                                    LocationFormatter locationFormatter,
                                                    LocationSource locationSource) {
        // Any exception thrown by the view model constructor propagates unchanged to the caller of
        // createServices or get.
        return new CynoLioViewModel(
                store,
                interactors,
                mapper,
                status,
                contestStore,
                flagEmojiMapper,
                trophyViewModelFactory,
                cacheBinding,
                locationFormatter,
                locationSource);
    }

    @Override
    public CynoLioViewModel get() {
        // Each call resolves all ten providers and returns a new view model, never a cached one.
        // Java evaluates arguments left to right, so the store is asked first and the location source last.
        // A provider that yields the wrong type fails here with ClassCastException, not at
        // construction.
        return createServices(
                (PreferencesStore) storeProvider.get(),
                (ContestsInteractors) interactorsProvider.get(),
                (SelectionItemMapper) mapperProvider.get(),
                (AgreementStatus) statusProvider.get(),
                (ContestStore) contestStoreProvider.get(),
                (CountryFlagEmojiMapper) flagEmojiMapperProvider.get(),
                (TrophyViewModelFactory) trophyViewModelFactoryProvider.get(),
                (CacheBinding) cacheBindingProvider.get(),
                (LocationFormatter) locationFormatterProvider.get(),
                (LocationSource) locationSourceProvider.get());
    }

    /**
     * These are public and final: they are set once in the constructor and read on every get, so
     * other code can read them but cannot replace them.
     */
    public final javax.inject.Provider storeProvider;
    public final javax.inject.Provider interactorsProvider;
    public final javax.inject.Provider mapperProvider;
    public final javax.inject.Provider statusProvider;
    public final javax.inject.Provider contestStoreProvider;
    public final javax.inject.Provider flagEmojiMapperProvider;
    public final javax.inject.Provider trophyViewModelFactoryProvider;
    public final javax.inject.Provider cacheBindingProvider;
    public final javax.inject.Provider locationFormatterProvider;
    public final javax.inject.Provider locationSourceProvider;
}
