/*
 * Builds a GetUnreadFeedCountUseCase from a ContestsRepository and an AgreementStatus. get reads
 * both providers, repository first, and passes the values through wire to the use case's
 * constructor, so each call creates a new instance. create is a static equivalent of the
 * constructor.
 */
package app.contests2;

import app.agreement2.AgreementStatus;
import app.contests.domain.ContestsRepository;

public final class BuilderProvider implements dagger.internal.Factory<GetUnreadFeedCountUseCase> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<AgreementStatus> agreementStatusProvider;

  public BuilderProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<AgreementStatus> agreementStatusProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.agreementStatusProvider = agreementStatusProvider;
  }

  public static BuilderProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<AgreementStatus> agreementStatusProvider) {
    return new BuilderProvider(contestsRepositoryProvider, agreementStatusProvider);
  }

  public static GetUnreadFeedCountUseCase wire(ContestsRepository contestsRepository,
      AgreementStatus agreementStatus) {
    return new GetUnreadFeedCountUseCase(contestsRepository, agreementStatus);
  }

  @Override
  public GetUnreadFeedCountUseCase get() {
    // If either provider throws, no use case is built, because wire is reached only after both
    // values are in hand.
    return wire(contestsRepositoryProvider.get(), agreementStatusProvider.get());
  }
}
