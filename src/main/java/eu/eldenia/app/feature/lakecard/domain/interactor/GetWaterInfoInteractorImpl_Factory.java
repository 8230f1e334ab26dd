package eu.eldenia.app.feature.lakecard.domain.interactor;

import dagger.internal.Factory;

import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository;

import app.provider.a_2;

/**
 * Holds only the repository provider, so each get() creates a new interactor around whatever
 * repository the provider returns.
 */
public final class GetWaterInfoInteractorImpl_Factory implements Factory {
  private final a_2 repositoryProvider;

  public GetWaterInfoInteractorImpl_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWaterInfoInteractorImpl get() {
    return newInstance((LakeCardRepository) repositoryProvider.get());
  }

  public static GetWaterInfoInteractorImpl_Factory create(
      a_2 repositoryProvider) {
    return new GetWaterInfoInteractorImpl_Factory(repositoryProvider);
  }

  public static GetWaterInfoInteractorImpl newInstance(LakeCardRepository repository) {
    return new GetWaterInfoInteractorImpl(repository);
  }
}
