package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.mirera.MarksRepository;

/**
 * Like LocationProvider, this uses mirera.MarksRepository. get() asks the provider again for
 * every PlaceMarkCreator it creates.
 */
public final class PlaceMarkCreatorFactory implements Factory<PlaceMarkCreator> {
    public final Provider<MarksRepository> marksRepositorySource;

    public PlaceMarkCreatorFactory(Provider<MarksRepository> provider) {
        this.marksRepositorySource = provider;
    }

    public static PlaceMarkCreatorFactory create(Provider<MarksRepository> provider) {
        return new PlaceMarkCreatorFactory(provider);
    }

    public static PlaceMarkCreator newInstance(MarksRepository provider) {
        return new PlaceMarkCreator(provider);
    }

    @Override
    public PlaceMarkCreator get() {
        return newInstance(this.marksRepositorySource.get());
    }
}
