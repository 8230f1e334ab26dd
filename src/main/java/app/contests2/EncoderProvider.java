/*
 * Builds SaveTrophy from one ContestsRepository source. get resolves the repository and wire
 * passes it to the constructor, so every call makes a new SaveTrophy; create only stores the
 * provider.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;

public final class EncoderProvider implements dagger.internal.Factory<SaveTrophy> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public EncoderProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static EncoderProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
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
