/*
 * Builds AgreementsLoader instances for injection from three providers: the agreement API, the
 * locale helper and the network availability tracker.
 */
package app.contests2;

import app.agreement2.AgreementApi;
import app.location2.LocaleHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

public final class AgreementsLoaderFactory implements Factory {
    public final Provider agreementApiProvider;
    public final Provider localeHelperProvider;
    public final Provider networkAvailabilityTrackerProvider;

    public AgreementsLoaderFactory(Provider provider, Provider provider2, Provider provider3) {
        this.agreementApiProvider = provider;
        this.localeHelperProvider = provider2;
        this.networkAvailabilityTrackerProvider = provider3;
    }

    public static AgreementsLoaderFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new AgreementsLoaderFactory(provider, provider2, provider3);

    }

    public static AgreementsLoader newInstance(AgreementApi agreementApi, LocaleHelper localeHelper, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new AgreementsLoader(agreementApi, localeHelper, networkAvailabilityTracker);

    }

    @Override
    public AgreementsLoader get() {
        // Each call reads all three providers, in the same order as the constructor arguments, and
        // builds a new loader; the casts from raw Provider values throw ClassCastException if a
        // provider is wired to the wrong type.
        return newInstance((AgreementApi) this.agreementApiProvider.get(), (LocaleHelper) this.localeHelperProvider.get(), (NetworkAvailabilityTracker) this.networkAvailabilityTrackerProvider.get());
    }
}
