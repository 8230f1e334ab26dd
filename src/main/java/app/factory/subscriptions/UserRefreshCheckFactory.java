/*
 * Dagger factory for UserRefreshCheck, built from an AgreementStatus, a SecondPort and a
 * NetworkAvailabilityTracker. The constructor stores the three providers. Each get() resolves them
 * in that order and passes the values to newInstance, which calls the UserRefreshCheck
 * constructor, so every call returns a new check.
 */
package app.factory.subscriptions;

import app.agreement2.AgreementStatus;
import app.auth2.SecondPort;
import javax.inject.Provider;
import dagger.internal.Factory;
import maintenance.NetworkAvailabilityTracker;

public final class UserRefreshCheckFactory implements Factory<UserRefreshCheck> {
    public final Provider<AgreementStatus> agreementStatusSource;
    public final Provider<SecondPort> secondPortSource;
    public final Provider<NetworkAvailabilityTracker> networkTrackerSource;

    /**
     * The mapping is positional: provider goes to agreementStatusSource, provider2 to
     * secondPortSource and provider3 to networkTrackerSource.
     */
    public UserRefreshCheckFactory(Provider<AgreementStatus> provider, Provider<SecondPort> provider2, Provider<NetworkAvailabilityTracker> provider3) {
        this.agreementStatusSource = provider;
        this.secondPortSource = provider2;
        this.networkTrackerSource = provider3;
    }

    public static UserRefreshCheckFactory create(Provider<AgreementStatus> provider, Provider<SecondPort> provider2, Provider<NetworkAvailabilityTracker> provider3) {
        return new UserRefreshCheckFactory(provider, provider2, provider3);
    }

    public static UserRefreshCheck newInstance(AgreementStatus agreementStatus, SecondPort secondPort, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new UserRefreshCheck(agreementStatus, secondPort, networkAvailabilityTracker);
    }

    @Override
    public UserRefreshCheck get() {
        return newInstance(this.agreementStatusSource.get(), this.secondPortSource.get(), this.networkTrackerSource.get());
    }
}
