/*
 * Dagger factory for the payload interactor. It holds providers for the repository and the phone
 * location provider and resolves both when get is called.
 */
package eu.eldenia.app.feature.agps.domain.interactors;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.domain.repositories.AGPSRepository;
import eu.eldenia.app.location.provider.PhoneLocationProvider;

import javax.inject.Provider;

public final class GetAGPSPayloadInteractorImpl_Factory implements Factory<GetAGPSPayloadInteractorImpl> {
  private final Provider<AGPSRepository> agpsRepositoryProvider;

  private final Provider<PhoneLocationProvider> phoneLocationProvider;

  public GetAGPSPayloadInteractorImpl_Factory(Provider<AGPSRepository> agpsRepositoryProvider,
      Provider<PhoneLocationProvider> phoneLocationProvider) {
    this.agpsRepositoryProvider = agpsRepositoryProvider;
    this.phoneLocationProvider = phoneLocationProvider;
  }

  @Override
  public GetAGPSPayloadInteractorImpl get() {
    // Resolves both providers and builds a new interactor on every call; it keeps no instance.
    return newInstance(agpsRepositoryProvider.get(), phoneLocationProvider.get());
  }

  public static GetAGPSPayloadInteractorImpl_Factory create(
      Provider<AGPSRepository> agpsRepositoryProvider,
      Provider<PhoneLocationProvider> phoneLocationProvider) {
    return new GetAGPSPayloadInteractorImpl_Factory(agpsRepositoryProvider, phoneLocationProvider);
  }

  /**
   * Static constructor wrapper; the argument order repository then location provider matches the
   * constructor.
   */
  public static GetAGPSPayloadInteractorImpl newInstance(AGPSRepository agpsRepository,
      PhoneLocationProvider phoneLocationProvider) {
    return new GetAGPSPayloadInteractorImpl(agpsRepository, phoneLocationProvider);
  }
}
