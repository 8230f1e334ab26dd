/*
 * Builds ContestAgreements for injection: get resolves the three stored providers and newInstance
 * constructs the object, with nothing cached, so every get returns a new instance.
 */
package app.contests2;

import app.agreement2.AgreementApi;
import app.contests.domain.ContestsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ContestAgreements. Provider order is positional: the agreement API, then the contests
 * repository, then the active-contests action.
 */
public final class ContestAgreementsFactory implements Factory {
    public final Provider agreementApiProvider;
    public final Provider contestsRepositoryProvider;
    /**
     * Despite its name, this provider's value is cast to ActiveContestsAction in get and passed as
     * the third constructor argument.
     */
    public final Provider contextHandleProvider;

    public ContestAgreementsFactory(Provider provider, Provider provider2, Provider provider3) {
        this.agreementApiProvider = provider;
        this.contestsRepositoryProvider = provider2;
        this.contextHandleProvider = provider3;
    }

    public static ContestAgreementsFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ContestAgreementsFactory(provider, provider2, provider3);

    }

    public static ContestAgreements newInstance(AgreementApi agreementApi, ContestsRepository contestsRepository, ActiveContestsAction activeContestsAction) {
        return new ContestAgreements(agreementApi, contestsRepository, activeContestsAction);

    }

    @Override
    public ContestAgreements get() {
        // A provider bound to the wrong type shows up here as a ClassCastException from the
        // unchecked cast, not when the factory is created.
        return newInstance((AgreementApi) this.agreementApiProvider.get(), (ContestsRepository) this.contestsRepositoryProvider.get(), (ActiveContestsAction) this.contextHandleProvider.get());
    }
}
