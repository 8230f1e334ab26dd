package app.marks4;

import app.agreement2.AgreementStatus;
import app.contests2.AgreementCheckUseCase;
import app.scan.delete.GetAllScans;

import app.gadget.GadgetConnectionManager;

import app.marksdata.MarksDataRepository;

import w7.d_2;

public final class PresenterFactory implements d_2 {
    public final qp.a_2 analyticsProvider;
    public final qp.a_2 repositoryProvider;
    public final qp.a_2 useCaseProvider;
    public final qp.a_2 sessionProvider;
    public final qp.a_2 schedulerProvider;

    /**
     * Providers are taken by position, and the field names don't describe the types they supply.
     */
    public PresenterFactory(qp.a_2 provider,
        qp.a_2 provider2, qp.a_2 provider3,
        qp.a_2 provider4,
        qp.a_2 provider5) {
        this.analyticsProvider = provider;
        this.repositoryProvider = provider2;
        this.useCaseProvider = provider3;
        this.sessionProvider = provider4;
        this.schedulerProvider = provider5;
    }

    public static PresenterFactory create(qp.a_2 provider,
        qp.a_2 provider2, qp.a_2 provider3,
        qp.a_2 provider4,
        qp.a_2 provider5) {
        return new PresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SharedMarksChecker newInstance(GadgetConnectionManager deviceProvider,
        MarksDataRepository repository, GetAllScans filterScans,
        AgreementCheckUseCase agreementUseCase, AgreementStatus status) {
        return new SharedMarksChecker(deviceProvider, repository, filterScans, agreementUseCase, status);
    }

    @Override
    public SharedMarksChecker get() {
        // Providers are cast in order to GadgetConnectionManager, MarksDataRepository,
        // GetAllScans, AgreementCheckUseCase and AgreementStatus. A wrong order fails here with
        // ClassCastException. Each call builds a new checker.
        return newInstance((GadgetConnectionManager) this.analyticsProvider.get(), (MarksDataRepository) this.repositoryProvider.get(),
            (GetAllScans) this.useCaseProvider.get(), (AgreementCheckUseCase) this.sessionProvider.get(), (AgreementStatus) this.schedulerProvider.get());
    }
}
