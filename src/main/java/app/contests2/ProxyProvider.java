/*
 * Builds a ContestMarksLoader from one ContestMarkRepository source. get resolves the repository
 * on every call and wire passes it to the constructor, so each call returns a new loader; create
 * matches the constructor.
 */
package app.contests2;

import domain.ContestMarkRepository;

public final class ProxyProvider implements dagger.internal.Factory<ContestMarksLoader> {
  public final javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider;

  public ProxyProvider(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider) {
    this.contestMarkRepositoryProvider = contestMarkRepositoryProvider;
  }

  public static ProxyProvider create(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider) {
    return new ProxyProvider(contestMarkRepositoryProvider);
  }

  public static ContestMarksLoader wire(ContestMarkRepository contestMarkRepository) {
    return new ContestMarksLoader(contestMarkRepository);
  }

  @Override
  public ContestMarksLoader get() {
    return wire(contestMarkRepositoryProvider.get());
  }
}
