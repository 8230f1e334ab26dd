package app.contests2;

import contestsdata.ContestsRepository;

/**
 * Builds a new SaveTrophy over ContestsRepository on every get call. The source is read at that
 * point, not at construction.
 */
public final class EncoderProvider implements w7.d_2<SaveTrophy> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public EncoderProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static EncoderProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
    return new EncoderProvider(contestsRepositoryProvider);
  }

  public static SaveTrophy wire(ContestsRepository contestsRepository) {
    return new SaveTrophy(contestsRepository);
  }

  @Override
  public SaveTrophy get() {
    return wire(contestsRepositoryProvider.get());
  }
}
