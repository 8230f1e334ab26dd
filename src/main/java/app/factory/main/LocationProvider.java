/*
 * Dagger factory whose get() yields a new CatchMarkCreatorImpl on each call, built from whatever
 * app.mirera.MarksRepository the stored provider returns at that moment. create and newInstance
 * are static forms of this constructor and of the CatchMarkCreatorImpl construction.
 */
package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.mirera.MarksRepository;

/**
 * Produces CatchMarkCreatorImpl instances. The repository is mirera.MarksRepository, a different
 * type from the marksdata.MarksRepository used by the loaders.
 */
public final class LocationProvider implements Factory<CatchMarkCreatorImpl> {
    public final Provider<MarksRepository> marksRepositorySource;

    public LocationProvider(Provider<MarksRepository> marksRepositorySource) {
        this.marksRepositorySource = marksRepositorySource;
    }

    public static LocationProvider create(Provider<MarksRepository> marksRepositorySource) {
        return new LocationProvider(marksRepositorySource);
    }

    public static CatchMarkCreatorImpl newInstance(MarksRepository marksRepository) {
        return new CatchMarkCreatorImpl(marksRepository);
    }

    @Override
    public CatchMarkCreatorImpl get() {
        // The provider is asked on every call, not once at construction.
        return newInstance(this.marksRepositorySource.get());
    }
}
