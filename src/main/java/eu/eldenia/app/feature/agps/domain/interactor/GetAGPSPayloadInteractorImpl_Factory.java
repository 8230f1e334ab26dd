/*
 * Builds GetAGPSPayloadInteractorImpl objects from an AGPSRepository and a LocationSource. get
 * fetches both from their providers on every call and passes them to newInstance, which calls the
 * constructor.
 */
package eu.eldenia.app.feature.agps.domain.interactor;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.domain.repository.AGPSRepository;

import javax.inject.Provider;

import app.location5.LocationSource;

public final class GetAGPSPayloadInteractorImpl_Factory implements Factory {
    private final Provider agpsRepositoryProvider;
    /**
     * Despite its name, this yields a LocationSource. It is the second constructor argument.
     */
    private final Provider phoneLocationProvider;

    @Override // javax.inject.Provider
    public GetAGPSPayloadInteractorImpl get() {
        // The repository is resolved first and the location source second, matching the
        // newInstance parameters. Both casts are unchecked because the providers are raw.
        return newInstance((AGPSRepository) this.agpsRepositoryProvider.get(), (LocationSource) this.phoneLocationProvider.get());
    }

    public GetAGPSPayloadInteractorImpl_Factory(Provider agpsRepositoryProvider, Provider phoneLocationProvider) {
        this.agpsRepositoryProvider = agpsRepositoryProvider;
        this.phoneLocationProvider = phoneLocationProvider;
    }

    public static GetAGPSPayloadInteractorImpl_Factory create(Provider agpsRepositoryProvider, Provider phoneLocationProvider) {
        return new GetAGPSPayloadInteractorImpl_Factory(agpsRepositoryProvider, phoneLocationProvider);
    }

    /**
     * Builds an interactor directly when the caller already has both dependencies.
     */
    public static GetAGPSPayloadInteractorImpl newInstance(AGPSRepository repository, LocationSource phoneLocation) {
        return new GetAGPSPayloadInteractorImpl(repository, phoneLocation);
    }
}
