/*
 * Builds GetContestCountryCategoriesImpl from a single ContestsRepository source. get asks the
 * provider for the repository each time and passes it through wire to the constructor, so each
 * call returns a new instance. create is the static equivalent of the constructor.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;

public final class ControllerProvider implements dagger.internal.Factory<GetContestCountryCategoriesImpl> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public ControllerProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static ControllerProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    return new ControllerProvider(contestsRepositoryProvider);
  }

  public static GetContestCountryCategoriesImpl wire(ContestsRepository contestsRepository) {
    return new GetContestCountryCategoriesImpl(contestsRepository);
  }

  @Override
  public GetContestCountryCategoriesImpl get() {
    return wire(contestsRepositoryProvider.get());
  }
}
