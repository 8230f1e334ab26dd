/*
 * Dagger factory producing a ContestRemoteStore from a ContestApi; it takes the same input type as
 * ContestApiFactory but builds a different store.
 */
package app.contests;

import eu.eldenia.features.contests.data.api.ContestApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContestApiProvider implements Factory {

    public final Provider provider;

    public ContestApiProvider(Provider provider) {
        this.provider = provider;
    }

    public static ContestApiProvider create(Provider provider) {
        return new ContestApiProvider(provider);
    }

    public static ContestRemoteStore createContestRepository(ContestApi contestApi) {
        return new ContestRemoteStore(contestApi);
    }

    @Override
    public ContestRemoteStore get() {
        // Fetches the ContestApi and wraps it; nothing is cached, so each get yields a new store.
        return createContestRepository((ContestApi) this.provider.get());
    }
}
