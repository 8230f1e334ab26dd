package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import marksdata.PlacesRepository;

/**
 * Each get() creates a new PlacesLoader. The PlacesRepository is taken from the provider per call.
 */
public final class PlacesLoaderFactory implements Factory<PlacesLoader> {
    public final Provider<PlacesRepository> placesRepositorySource;

    public PlacesLoaderFactory(Provider<PlacesRepository> provider) {
        this.placesRepositorySource = provider;
    }

    public static PlacesLoaderFactory create(Provider<PlacesRepository> provider) {
        return new PlacesLoaderFactory(provider);
    }

    public static PlacesLoader newInstance(PlacesRepository placesRepository) {
        return new PlacesLoader(placesRepository);
    }

    @Override
    public PlacesLoader get() {
        return newInstance(this.placesRepositorySource.get());
    }
}
