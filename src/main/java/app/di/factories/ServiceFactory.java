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
    public ServiceFactory(javax.inject.Provider provider1,
                          javax.inject.Provider provider2,
                          javax.inject.Provider provider3,
                          javax.inject.Provider provider4,
                          javax.inject.Provider provider5,
                          javax.inject.Provider provider6,
                          javax.inject.Provider provider7,
                          javax.inject.Provider provider8,
                          javax.inject.Provider provider9,
                          javax.inject.Provider provider10) {
        // The providers are only stored here, and none is resolved until get().
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
    }

    public static ServiceFactory create(javax.inject.Provider provider1,
                                        javax.inject.Provider provider2,
                                        javax.inject.Provider provider3,
                                        javax.inject.Provider provider4,
                                        javax.inject.Provider provider5,
                                        javax.inject.Provider provider6,
                                        javax.inject.Provider provider7,
                                        javax.inject.Provider provider8,
                                        javax.inject.Provider provider9,
                                        javax.inject.Provider provider10) {
        // Same as calling the constructor, and no provider is touched here.
        return new ServiceFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Static, so a view model can be built from instances already in hand without providers. The
     * arguments pass through unchanged and in the same order.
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
        // Java evaluates arguments left to right, so provider1 is asked first and provider10 last.
        // A provider that yields the wrong type fails here with ClassCastException, not at
        // construction.
        return createServices(
                (PreferencesStore) provider1.get(),
                (ContestsInteractors) provider2.get(),
                (SelectionItemMapper) provider3.get(),
                (AgreementStatus) provider4.get(),
                (ContestStore) provider5.get(),
                (CountryFlagEmojiMapper) provider6.get(),
                (TrophyViewModelFactory) provider7.get(),
                (CacheBinding) provider8.get(),
                (LocationFormatter) provider9.get(),
                (LocationSource) provider10.get());
    }

    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;
    public final javax.inject.Provider provider7;
    public final javax.inject.Provider provider8;
    public final javax.inject.Provider provider9;
    public final javax.inject.Provider provider10;
}
