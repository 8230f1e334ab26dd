package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import marksdata.PlacesRepository;

/**
 * Each get() creates a new SavePlaceUseCaseImpl. The PlacesRepository comes from the provider at
 * that moment, not once at construction.
 */
public final class SavePlaceUseCaseImplFactory implements Factory<SavePlaceUseCaseImpl> {
    public final Provider<PlacesRepository> placesRepositorySource;

    public SavePlaceUseCaseImplFactory(Provider<PlacesRepository> provider) {
        this.placesRepositorySource = provider;
    }

    public static SavePlaceUseCaseImplFactory create(Provider<PlacesRepository> provider) {
        return new SavePlaceUseCaseImplFactory(provider);
    }

    public static SavePlaceUseCaseImpl newInstance(PlacesRepository placesRepository) {
        return new SavePlaceUseCaseImpl(placesRepository);
    }

    @Override
    public SavePlaceUseCaseImpl get() {
        return newInstance(this.placesRepositorySource.get());
    }
}
