/*
 * Dagger factory that wraps a ContestCountryDao provider and creates a MarkLocalStore from it on
 * demand.
 */
package app.contests;

import app.contest.ContestCountryDao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContestLocalProvider implements Factory {

    public final Provider provider;

    public ContestLocalProvider(Provider provider) {
        this.provider = provider;
    }

    public static ContestLocalProvider create(Provider provider) {
        return new ContestLocalProvider(provider);
    }

    /**
     * Both this helper and get construct with new, so two calls to get give two distinct stores.
     */
    public static MarkLocalStore createLocal(ContestCountryDao contestCountryDao) {
        return new MarkLocalStore(contestCountryDao);
    }

    @Override
    public MarkLocalStore get() {
        return createLocal((ContestCountryDao) this.provider.get());
    }
}
