package app.contests2;

import app.agreement2.AgreementStatus;
import contestsdata.ContestsRepository;

/**
 * Builds GetUnreadFeedCountUseCase from ContestsRepository and AgreementStatus, with a new
 * instance for every get call.
 */
public final class BuilderProvider implements w7.d_2<GetUnreadFeedCountUseCase> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<AgreementStatus> agreementStatusProvider;

  public BuilderProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<AgreementStatus> agreementStatusProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.agreementStatusProvider = agreementStatusProvider;
  }

  public static BuilderProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<AgreementStatus> agreementStatusProvider) {
    return new BuilderProvider(contestsRepositoryProvider, agreementStatusProvider);
  }

  public static GetUnreadFeedCountUseCase wire(ContestsRepository contestsRepository,
      AgreementStatus agreementStatus) {
    return new GetUnreadFeedCountUseCase(contestsRepository, agreementStatus);
  }

  /**
   * Both sources are read on every call, repository first, so the use case gets whatever each
   * source returns at that moment.
   */
  @Override
  public GetUnreadFeedCountUseCase get() {
    return wire(contestsRepositoryProvider.get(), agreementStatusProvider.get());
  }
}
