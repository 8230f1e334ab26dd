/*
 * Dagger factory for MarkSummaryLoader backed by marks.MarksRepository. The provider stored at
 * construction is asked for a repository on each get(), and newInstance wraps it in a new loader,
 * so no loader is shared between calls.
 */
package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import marks.MarksRepository;

public final class MarkSummaryLoaderFactory implements Factory<MarkSummaryLoader> {
    public final Provider<MarksRepository> marksRepositorySource;

    public MarkSummaryLoaderFactory(Provider<MarksRepository> provider) {
        this.marksRepositorySource = provider;
    }

    public static MarkSummaryLoaderFactory create(Provider<MarksRepository> provider) {
        return new MarkSummaryLoaderFactory(provider);
    }

    public static MarkSummaryLoader newInstance(MarksRepository marksRepository) {
        return new MarkSummaryLoader(marksRepository);
    }

    @Override
    public MarkSummaryLoader get() {
        return newInstance(this.marksRepositorySource.get());
    }
}
