/*
 * Dagger factory that makes a new RepositoryFetchUseCase on each get, wrapping the DataRepository
 * from its Provider; newInstance does the same for a repository supplied directly.
 */
package app.request;

import repository.DataRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RequestFactory implements Factory {
    public final Provider provider;

    public RequestFactory(Provider provider) {
        this.provider = provider;
    }

    public static RequestFactory create(Provider provider) {
        return new RequestFactory(provider);
    }

    public static RepositoryFetchUseCase newInstance(DataRepository dataRepository) {
        return new RepositoryFetchUseCase(dataRepository);
    }

    @Override
    public RepositoryFetchUseCase get() {
        return newInstance((DataRepository) provider.get());
    }
}
