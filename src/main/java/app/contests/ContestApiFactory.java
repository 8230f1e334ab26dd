/*
 * Builds a ContestApiRepository around the ContestApi supplied by its provider, for use as a
 * Dagger factory.
 */
package app.contests;

import eu.eldenia.features.contests.data.api.ContestApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContestApiFactory implements Factory {

    public final Provider provider;

    public ContestApiFactory(Provider provider) {
        this.provider = provider;
    }

    public static ContestApiFactory create(Provider provider) {
        return new ContestApiFactory(provider);
    }

    public static ContestApiRepository createApi(ContestApi contestApi) {
        return new ContestApiRepository(contestApi);
    }

    @Override
    public ContestApiRepository get() {
        // A new repository is created on every get, and the ContestApi is fetched from the
        // provider each time, so any sharing comes only from how that provider is scoped.
        return createApi((ContestApi) this.provider.get());
    }
}
