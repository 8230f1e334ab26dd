package app.contests.repository;

import bt.i0_2;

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
 * Builds a new ContestCoordinator on every get(), fetching all twelve dependencies again on each
 * call.
 */
public final class TwelveArgFactory implements w7.d_2<ContestCoordinator> {
    public final qp.a_2<i0_2> provider1;
    public final qp.a_2<EventHandler> provider2;
    public final qp.a_2<ContestLocalSource> provider3;
    public final qp.a_2<TimestampStore> provider4;
    public final qp.a_2<ContestService> provider5;
    public final qp.a_2<ContestRepository> provider6;
    public final qp.a_2<ContestSync> provider7;
    public final qp.a_2<ContestDeleter> provider8;
    public final qp.a_2<ContestCleaner> provider9;
    public final qp.a_2<ContestUploader> provider10;
    public final qp.a_2<ContestSyncer> provider11;
    public final qp.a_2<ContestMarkRepository> provider12;

    /**
     * Stores the providers only. A provider that later fails shows up from get(), not from this
     * constructor.
     */
    public TwelveArgFactory(
            qp.a_2<i0_2> provider1,
            qp.a_2<EventHandler> provider2,
            qp.a_2<ContestLocalSource> provider3,
            qp.a_2<TimestampStore> provider4,
            qp.a_2<ContestService> provider5,
            qp.a_2<ContestRepository> provider6,
            qp.a_2<ContestSync> provider7,
            qp.a_2<ContestDeleter> provider8,
            qp.a_2<ContestCleaner> provider9,
            qp.a_2<ContestUploader> provider10,
            qp.a_2<ContestSyncer> provider11,
            qp.a_2<ContestMarkRepository> provider12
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
     * Static entry point that just wraps the providers; nothing is resolved until get().
     */
    public static TwelveArgFactory create(
            qp.a_2<i0_2> provider1,
            qp.a_2<EventHandler> provider2,
            qp.a_2<ContestLocalSource> provider3,
            qp.a_2<TimestampStore> provider4,
            qp.a_2<ContestService> provider5,
            qp.a_2<ContestRepository> provider6,
            qp.a_2<ContestSync> provider7,
            qp.a_2<ContestDeleter> provider8,
            qp.a_2<ContestCleaner> provider9,
            qp.a_2<ContestUploader> provider10,
            qp.a_2<ContestSyncer> provider11,
            qp.a_2<ContestMarkRepository> provider12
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
     * Parameter order must match ContestCoordinator's constructor. All twelve types differ, so the
     * compiler rejects any swapped argument. ContestSync and ContestSyncer are separate types
     * despite their similar names, and so are ContestRepository and ContestMarkRepository.
     */
    public static ContestCoordinator newInstance(
            i0_2 coroutineDispatcher,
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
        return new ContestCoordinator(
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
    public ContestCoordinator get() {
        // Arguments are evaluated left to right, from provider1 through provider12. If one
        // provider throws, the later ones are never called and no coordinator is created.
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
