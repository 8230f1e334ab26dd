/*
 * Creates GetWaterSpotInfoInteractorImpl from a LakeCardRepository provider in the same way as the
 * water-info factory: each get() reads the repository anew and constructs a separate interactor.
 */
package eu.eldenia.app.feature.lakecard.domain.interactor;

import dagger.internal.Factory;

import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository;

import javax.inject.Provider;

public final class GetWaterSpotInfoInteractorImpl_Factory implements Factory {
  private final Provider repositoryProvider;

  public GetWaterSpotInfoInteractorImpl_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWaterSpotInfoInteractorImpl get() {
    return newInstance((LakeCardRepository) repositoryProvider.get());
  }

  public static GetWaterSpotInfoInteractorImpl_Factory create(
      Provider repositoryProvider) {
    return new GetWaterSpotInfoInteractorImpl_Factory(repositoryProvider);
  }

  /**
   * Public and static, so code that already holds a repository can build the interactor without
   * going through a provider.
   */
  public static GetWaterSpotInfoInteractorImpl newInstance(LakeCardRepository repository) {
    return new GetWaterSpotInfoInteractorImpl(repository);
  }
}
