/*
 * Dagger factory that turns a CategoryAttributeDao from its provider into a new SpeciesRepository
 * each time get is called.
 */
package app.contests;

import app.contest.CategoryAttributeDao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContestCacheProvider implements Factory {

    public final Provider provider;

    public ContestCacheProvider(Provider provider) {
        this.provider = provider;
    }

    public static ContestCacheProvider create(Provider provider) {
        return new ContestCacheProvider(provider);
    }

    /**
     * Static, so callers holding a DAO directly can build the repository without going through a
     * provider.
     */
    public static SpeciesRepository createCache(CategoryAttributeDao categoryAttributeDao) {
        return new SpeciesRepository(categoryAttributeDao);
    }

    @Override
    public SpeciesRepository get() {
        return createCache((CategoryAttributeDao) this.provider.get());
    }
}
