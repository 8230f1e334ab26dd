package app.auth2;

import app.agreement2.AgreementApi;

/**
 * Each get() builds a new AgreementsSubmitter over the AgreementApi from dependencyProvider; no
 * instance is kept.
 */
public final class TrackerFactory implements w7.d_2 {
    public final qp.a_2 dependencyProvider;

    public TrackerFactory(qp.a_2 dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static TrackerFactory create(qp.a_2 dependencyProvider) {
        return new TrackerFactory(dependencyProvider);
    }

    public static AgreementsSubmitter provideTracker(AgreementApi instance) {
        return new AgreementsSubmitter(instance);
    }

    @Override
    public AgreementsSubmitter get() {
        return provideTracker((AgreementApi)dependencyProvider.get());
    }
}
