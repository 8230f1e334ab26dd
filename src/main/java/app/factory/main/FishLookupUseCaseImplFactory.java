/*
 * Dagger factory that builds FishLookupUseCaseImpl from a FishRepository. get() asks the stored
 * provider for a repository on every call and passes it through newInstance to the constructor, so
 * each call yields a new use case object.
 */
package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.repository.FishRepository;

public final class FishLookupUseCaseImplFactory implements Factory<FishLookupUseCaseImpl> {
    public final Provider<FishRepository> fishRepositorySource;

    public FishLookupUseCaseImplFactory(Provider<FishRepository> provider) {
        this.fishRepositorySource = provider;
    }

    public static FishLookupUseCaseImplFactory create(Provider<FishRepository> provider) {
        return new FishLookupUseCaseImplFactory(provider);
    }

    public static FishLookupUseCaseImpl newInstance(FishRepository fishRepository) {
        return new FishLookupUseCaseImpl(fishRepository);
    }

    @Override
    public FishLookupUseCaseImpl get() {
        return newInstance(this.fishRepositorySource.get());
    }
}
