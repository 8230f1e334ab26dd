package eu.eldenia.app.feature.lakecard.domain.interactor;

import dagger.internal.Factory;

import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository;

import app.provider.a_2;

/**
 * Holds only the repository provider, so each get() creates a separate interactor around whatever
 * repository the provider returns at that moment.
 */
public final class GetWaterSpotInfoInteractorImpl_Factory implements Factory {
  private final a_2 repositoryProvider;

  public GetWaterSpotInfoInteractorImpl_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWaterSpotInfoInteractorImpl get() {
    return newInstance((LakeCardRepository) repositoryProvider.get());
  }

  public static GetWaterSpotInfoInteractorImpl_Factory create(
      a_2 repositoryProvider) {
    return new GetWaterSpotInfoInteractorImpl_Factory(repositoryProvider);
  }

  public static GetWaterSpotInfoInteractorImpl newInstance(LakeCardRepository repository) {
    return new GetWaterSpotInfoInteractorImpl(repository);
  }
}
