package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.mirera.MarksRepository;

/**
 * Produces CatchMarkCreatorImpl instances. The repository is mirera.MarksRepository, a different
 * type from the marksdata.MarksRepository used by the loaders.
 */
public final class LocationProvider implements Factory<CatchMarkCreatorImpl> {
    public final Provider<MarksRepository> locationSource;

    public LocationProvider(Provider<MarksRepository> provider) {
        this.locationSource = provider;
    }

    public static LocationProvider create(Provider<MarksRepository> provider) {
        return new LocationProvider(provider);
    }

    public static CatchMarkCreatorImpl newInstance(MarksRepository provider) {
        return new CatchMarkCreatorImpl(provider);
    }

    @Override
    public CatchMarkCreatorImpl get() {
        return newInstance(this.locationSource.get());
    }
}
