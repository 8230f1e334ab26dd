package app.marks4;

import app.contests2.AgreementCheckUseCase;
import app.scan.delete.GetAllScans;

import gadget.GadgetConnectionManager;

import marks.MarksRepository;
import user.UserRepository;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
    public final javax.inject.Provider analyticsProvider;
    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider useCaseProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider schedulerProvider;

    /**
     * Providers are taken by position, and the field names don't describe the types they supply.
     */
    public PresenterFactory(javax.inject.Provider provider,
        javax.inject.Provider provider2, javax.inject.Provider provider3,
        javax.inject.Provider provider4,
        javax.inject.Provider provider5) {
        this.analyticsProvider = provider;
        this.repositoryProvider = provider2;
        this.useCaseProvider = provider3;
        this.sessionProvider = provider4;
        this.schedulerProvider = provider5;
    }

    public static PresenterFactory create(javax.inject.Provider provider,
        javax.inject.Provider provider2, javax.inject.Provider provider3,
        javax.inject.Provider provider4,
        javax.inject.Provider provider5) {
        return new PresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SharedMarksChecker newInstance(GadgetConnectionManager deviceProvider,
        MarksRepository repository, GetAllScans filterScans,
        AgreementCheckUseCase agreementUseCase, UserRepository status) {
        return new SharedMarksChecker(deviceProvider, repository, filterScans, agreementUseCase, status);
    }

    @Override
    public SharedMarksChecker get() {
        // Providers are cast in order to GadgetConnectionManager, MarksRepository,
        // GetAllScans, AgreementCheckUseCase and UserRepository. A wrong order fails here with
        // ClassCastException. Each call builds a new checker.
        return newInstance((GadgetConnectionManager) this.analyticsProvider.get(), (MarksRepository) this.repositoryProvider.get(),
            (GetAllScans) this.useCaseProvider.get(), (AgreementCheckUseCase) this.sessionProvider.get(), (UserRepository) this.schedulerProvider.get());
    }
}
