/*
 * Supplies ContestMarkActions for injection from two providers, the withdraw-mark use case and the
 * contest-mark use case; get resolves both and constructs a new instance on each call.
 */
package app.contests2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContestMarkActionsFactory implements Factory {
    public final Provider withdrawMarkFromContestProvider;
    public final Provider contestMarkUseCaseProvider;

    public ContestMarkActionsFactory(Provider provider, Provider provider2) {
        this.withdrawMarkFromContestProvider = provider;
        this.contestMarkUseCaseProvider = provider2;
    }

    public static ContestMarkActionsFactory create(Provider provider, Provider provider2) {
        return new ContestMarkActionsFactory(provider, provider2);

    }

    public static ContestMarkActions newInstance(WithdrawMarkFromContest withdrawMarkFromContest, ContestMarkUseCase contestMarkUseCase) {
        return new ContestMarkActions(withdrawMarkFromContest, contestMarkUseCase);

    }

    @Override
    public ContestMarkActions get() {
        // The first provider fills the first constructor parameter and the second provider fills
        // the second; passing them to create in swapped order only fails here, at the casts.
        return newInstance((WithdrawMarkFromContest) this.withdrawMarkFromContestProvider.get(), (ContestMarkUseCase) this.contestMarkUseCaseProvider.get());
    }
}
