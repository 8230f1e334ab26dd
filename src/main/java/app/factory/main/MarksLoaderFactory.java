/*
 * Builds MarksLoader from marks.MarksRepository for Dagger. get() fetches a repository from the
 * stored provider each time and hands it to newInstance, which calls MarksLoader's constructor.
 * create wraps this factory's own constructor.
 */
package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import marks.MarksRepository;

public final class MarksLoaderFactory implements Factory<MarksLoader> {
    public final Provider<MarksRepository> marksRepositorySource;

    public MarksLoaderFactory(Provider<MarksRepository> provider) {
        this.marksRepositorySource = provider;
    }

    public static MarksLoaderFactory create(Provider<MarksRepository> provider) {
        return new MarksLoaderFactory(provider);
    }

    public static MarksLoader newInstance(MarksRepository marksRepository) {
        return new MarksLoader(marksRepository);
    }

    @Override
    public MarksLoader get() {
        return newInstance(this.marksRepositorySource.get());
    }
}
