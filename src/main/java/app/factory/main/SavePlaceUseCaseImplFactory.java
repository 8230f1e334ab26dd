/*
 * Dagger factory building SavePlaceUseCaseImpl from a DepthSampleStore, the same dependency type
 * PlacesLoaderFactory uses. Each get() fetches a store from the provider and constructs a new use
 * case through newInstance. Nothing is cached between calls.
 */
package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import persistence.marks.DepthSampleStore;

public final class SavePlaceUseCaseImplFactory implements Factory<SavePlaceUseCaseImpl> {
    public final Provider<DepthSampleStore> placesRepositorySource;

    public SavePlaceUseCaseImplFactory(Provider<DepthSampleStore> placesRepositorySource) {
        this.placesRepositorySource = placesRepositorySource;
    }

    public static SavePlaceUseCaseImplFactory create(Provider<DepthSampleStore> placesRepositorySource) {
        return new SavePlaceUseCaseImplFactory(placesRepositorySource);
    }

    public static SavePlaceUseCaseImpl newInstance(DepthSampleStore placesRepository) {
        return new SavePlaceUseCaseImpl(placesRepository);
    }

    @Override
    public SavePlaceUseCaseImpl get() {
        return newInstance(this.placesRepositorySource.get());
    }
}
