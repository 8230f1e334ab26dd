/*
 * Supplies an AgreementsSubmitter built around the AgreementApi from dependencyProvider, which is
 * resolved only when get() runs. Each get() makes a new submitter through provideTracker(), which
 * also works with a ready AgreementApi.
 */
package app.auth2;

import app.agreement2.AgreementApi;

public final class TrackerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dependencyProvider;

    public TrackerFactory(javax.inject.Provider dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static TrackerFactory create(javax.inject.Provider dependencyProvider) {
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
