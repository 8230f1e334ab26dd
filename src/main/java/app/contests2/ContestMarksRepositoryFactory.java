/*
 * Wraps a MarksRepository provider to supply ContestMarksRepository instances; get asks the
 * provider for a repository on every call and hands it to newInstance, so no
 * ContestMarksRepository is kept between calls.
 */
package app.contests2;

import dagger.internal.Factory;
import javax.inject.Provider;
import markdata.MarksRepository;

public final class ContestMarksRepositoryFactory implements Factory {
    public final Provider marksRepositoryProvider;

    public ContestMarksRepositoryFactory(Provider provider) {
        this.marksRepositoryProvider = provider;
    }

    public static ContestMarksRepositoryFactory create(Provider provider) {
        return new ContestMarksRepositoryFactory(provider);

    }

    public static ContestMarksRepository newInstance(MarksRepository marksRepository) {
        return new ContestMarksRepository(marksRepository);

    }

    @Override
    public ContestMarksRepository get() {
        return newInstance((MarksRepository) this.marksRepositoryProvider.get());
    }
}
