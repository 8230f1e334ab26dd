/*
 * Dagger factory for PlacesLoader, whose single dependency is a DepthSampleStore held in the field
 * named placesRepositorySource. get() fetches one store per call and passes it through newInstance
 * into a new PlacesLoader.
 */
package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import persistence.marks.DepthSampleStore;

public final class PlacesLoaderFactory implements Factory<PlacesLoader> {
    public final Provider<DepthSampleStore> placesRepositorySource;

    public PlacesLoaderFactory(Provider<DepthSampleStore> placesRepositorySource) {
        this.placesRepositorySource = placesRepositorySource;
    }

    public static PlacesLoaderFactory create(Provider<DepthSampleStore> placesRepositorySource) {
        return new PlacesLoaderFactory(placesRepositorySource);
    }

    public static PlacesLoader newInstance(DepthSampleStore placesRepository) {
        return new PlacesLoader(placesRepository);
    }

    @Override
    public PlacesLoader get() {
        return newInstance(this.placesRepositorySource.get());
    }
}
