/*
 * Creates GetWaterInfoInteractorImpl over a LakeCardRepository taken from one provider; get() asks
 * the provider for a repository on every call and builds a new interactor through newInstance.
 */
package eu.eldenia.app.feature.lakecard.domain.interactor;

import dagger.internal.Factory;

import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository;

import javax.inject.Provider;

public final class GetWaterInfoInteractorImpl_Factory implements Factory {
  private final Provider repositoryProvider;

  public GetWaterInfoInteractorImpl_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWaterInfoInteractorImpl get() {
    // The raw Provider is cast here, so a binding that yields something other than a
    // LakeCardRepository fails with ClassCastException only when get runs.
    return newInstance((LakeCardRepository) repositoryProvider.get());
  }

  public static GetWaterInfoInteractorImpl_Factory create(
      Provider repositoryProvider) {
    return new GetWaterInfoInteractorImpl_Factory(repositoryProvider);
  }

  public static GetWaterInfoInteractorImpl newInstance(LakeCardRepository repository) {
    return new GetWaterInfoInteractorImpl(repository);
  }
}
