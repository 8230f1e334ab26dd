/*
 * Builds DocIdUseCase from one ContestMarkRepository source. Each get resolves the repository anew
 * and passes it through wire to the constructor, so this factory keeps no instance.
 */
package app.contests2;

import domain.ContestMarkRepository;

public final class ResultProvider implements dagger.internal.Factory<DocIdUseCase> {
  public final javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider;

  public ResultProvider(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider) {
    this.contestMarkRepositoryProvider = contestMarkRepositoryProvider;
  }

  public static ResultProvider create(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider) {
    return new ResultProvider(contestMarkRepositoryProvider);
  }

  public static DocIdUseCase wire(ContestMarkRepository contestMarkRepository) {
    return new DocIdUseCase(contestMarkRepository);
  }

  @Override
  public DocIdUseCase get() {
    return wire(contestMarkRepositoryProvider.get());
  }
}
