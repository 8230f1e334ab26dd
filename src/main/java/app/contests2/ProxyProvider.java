package app.contests2;

import contestsdata.ContestMarkRepository;

/**
 * ContestMarksLoader takes ContestMarkRepository, unlike ContestMarksSource in RouterProvider.
 * Each get call reads the source anew and builds a new loader.
 */
public final class ProxyProvider implements w7.d_2<ContestMarksLoader> {
  public final qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider;

  public ProxyProvider(qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider) {
    this.contestMarkRepositoryProvider = contestMarkRepositoryProvider;
  }

  public static ProxyProvider create(qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider) {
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
