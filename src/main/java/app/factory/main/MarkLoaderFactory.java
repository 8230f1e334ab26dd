/*
 * Dagger factory for MarkLoader. The static create wraps this constructor and newInstance wraps
 * MarkLoader's, so generated code and tests can build a loader with or without a provider.
 */
package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.mirera.MarksRepository;

/**
 * Each get() returns a new MarkLoader. The app.mirera.MarksRepository is fetched from the provider
 * on every call.
 */
public final class MarkLoaderFactory implements Factory<MarkLoader> {
    public final Provider<MarksRepository> marksRepositorySource;

    /**
     * Stores the provider only; no repository is obtained until get().
     */
    public MarkLoaderFactory(Provider<MarksRepository> provider) {
        this.marksRepositorySource = provider;
    }

    public static MarkLoaderFactory create(Provider<MarksRepository> provider) {
        return new MarkLoaderFactory(provider);
    }

    public static MarkLoader newInstance(MarksRepository marksRepository) {
        return new MarkLoader(marksRepository);
    }

    @Override
    public MarkLoader get() {
        return newInstance(this.marksRepositorySource.get());
    }
}
