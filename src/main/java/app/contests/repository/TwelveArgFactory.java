/*
 * Dagger factory that assembles app.contests.repository.ContestRepository from twelve
 * dependencies. The constructor and create only store twelve providers; get resolves them in
 * order, provider1 through provider12, and passes the results to newInstance, which calls the
 * constructor. Two classes named ContestRepository are in play: the simple name refers to the
 * imported app.contests.ContestRepository, a dependency, while the type being built is written
 * with its full name everywhere in this class.
 */
package app.contests.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import app.contests.ContestCleaner;
import app.contests.ContestDeleter;
import app.contests.ContestLocalSource;
import app.contests.ContestMarkRepository;
import app.contests.ContestRepository;
import app.contests.ContestService;
import app.contests.ContestSync;
import app.contests.ContestSyncer;
import app.contests.ContestUploader;
import app.contests.TimestampStore;
import app.events2.EventHandler;

/**
 * Builds a new app.contests.repository.ContestRepository on every get(), fetching all twelve dependencies again on each
 * call.
 */
public final class TwelveArgFactory implements dagger.internal.Factory<app.contests.repository.ContestRepository> {
    /**
     * Providers are numbered by constructor position: provider1 feeds the first argument of
     * newInstance and provider12 the last, so the field name says nothing about the type; check
     * the generic type when changing the wiring.
     */
    public final javax.inject.Provider<CoroutineDispatcher> provider1;
    public final javax.inject.Provider<EventHandler> provider2;
    public final javax.inject.Provider<ContestLocalSource> provider3;
    public final javax.inject.Provider<TimestampStore> provider4;
    public final javax.inject.Provider<ContestService> provider5;
    /**
     * Supplies the imported app.contests.ContestRepository, a dependency that is not the class
     * this factory builds.
     */
    public final javax.inject.Provider<ContestRepository> provider6;
    public final javax.inject.Provider<ContestSync> provider7;
    public final javax.inject.Provider<ContestDeleter> provider8;
    public final javax.inject.Provider<ContestCleaner> provider9;
    public final javax.inject.Provider<ContestUploader> provider10;
    public final javax.inject.Provider<ContestSyncer> provider11;
    public final javax.inject.Provider<ContestMarkRepository> provider12;

    /**
     * Stores the providers without calling them, so no dependency is created until get; a null
     * provider is accepted here and only fails with NullPointerException once get reaches it.
     */
    public TwelveArgFactory(
            javax.inject.Provider<CoroutineDispatcher> provider1,
            javax.inject.Provider<EventHandler> provider2,
            javax.inject.Provider<ContestLocalSource> provider3,
            javax.inject.Provider<TimestampStore> provider4,
            javax.inject.Provider<ContestService> provider5,
            javax.inject.Provider<ContestRepository> provider6,
            javax.inject.Provider<ContestSync> provider7,
            javax.inject.Provider<ContestDeleter> provider8,
            javax.inject.Provider<ContestCleaner> provider9,
            javax.inject.Provider<ContestUploader> provider10,
            javax.inject.Provider<ContestSyncer> provider11,
            javax.inject.Provider<ContestMarkRepository> provider12
    ) {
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
        this.provider11 = provider11;
        this.provider12 = provider12;
    }

    /**
     * Equivalent to calling the constructor; each argument position maps one to one onto the field
     * with the same number.
     */
    public static TwelveArgFactory create(
            javax.inject.Provider<CoroutineDispatcher> provider1,
            javax.inject.Provider<EventHandler> provider2,
            javax.inject.Provider<ContestLocalSource> provider3,
            javax.inject.Provider<TimestampStore> provider4,
            javax.inject.Provider<ContestService> provider5,
            javax.inject.Provider<ContestRepository> provider6,
            javax.inject.Provider<ContestSync> provider7,
            javax.inject.Provider<ContestDeleter> provider8,
            javax.inject.Provider<ContestCleaner> provider9,
            javax.inject.Provider<ContestUploader> provider10,
            javax.inject.Provider<ContestSyncer> provider11,
            javax.inject.Provider<ContestMarkRepository> provider12
    ) {
        return new TwelveArgFactory(
                provider1,
                provider2,
                provider3,
                provider4,
                provider5,
                provider6,
                provider7,
                provider8,
                provider9,
                provider10,
                provider11,
                provider12
        );
    }

    /**
     * Parameter order must match app.contests.repository.ContestRepository's constructor. All twelve types differ, so the
     * compiler rejects any swapped argument. ContestSync and ContestSyncer are separate types
     * despite their similar names, and so are ContestRepository and ContestMarkRepository.
     */
    public static app.contests.repository.ContestRepository newInstance(
            CoroutineDispatcher coroutineDispatcher,
            EventHandler eventHandler,
            ContestLocalSource contestLocalSource,
            TimestampStore timestampStore,
            ContestService contestService,
            ContestRepository contestRepository,
            ContestSync contestSync,
            ContestDeleter contestDeleter,
            ContestCleaner contestCleaner,
            ContestUploader contestUploader,
            ContestSyncer contestSyncer,
            ContestMarkRepository contestMarkRepository
    ) {
        return new app.contests.repository.ContestRepository(
                coroutineDispatcher,
                eventHandler,
                contestLocalSource,
                timestampStore,
                contestService,
                contestRepository,
                contestSync,
                contestDeleter,
                contestCleaner,
                contestUploader,
                contestSyncer,
                contestMarkRepository
        );
    }

    @Override
    public app.contests.repository.ContestRepository get() {
        // Providers are called left to right, provider1 first; if any throws, the later ones are
        // not called and no repository is built. Nothing is cached here, so each call creates a
        // new repository and asks every provider again.
        return newInstance(
                provider1.get(),
                provider2.get(),
                provider3.get(),
                provider4.get(),
                provider5.get(),
                provider6.get(),
                provider7.get(),
                provider8.get(),
                provider9.get(),
                provider10.get(),
                provider11.get(),
                provider12.get()
        );
    }
}
