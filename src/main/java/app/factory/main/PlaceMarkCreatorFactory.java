/*
 * Dagger factory for PlaceMarkCreator. The provider passed to the constructor or to create is kept
 * unchanged. newInstance is the one place in this file where PlaceMarkCreator's constructor is
 * called, so a change to that constructor needs edits here only in newInstance and get().
 */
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

    public PlaceMarkCreatorFactory(Provider<MarksRepository> marksRepositorySource) {
        this.marksRepositorySource = marksRepositorySource;
    }

    public static PlaceMarkCreatorFactory create(Provider<MarksRepository> marksRepositorySource) {
        return new PlaceMarkCreatorFactory(marksRepositorySource);
    }

    public static PlaceMarkCreator newInstance(MarksRepository marksRepository) {
        return new PlaceMarkCreator(marksRepository);
    }

    @Override
    public PlaceMarkCreator get() {
        return newInstance(this.marksRepositorySource.get());
    }
}
