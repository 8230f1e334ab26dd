package app.auth2;

import app.agreement2.AgreementStatus;
import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds a new UserEmailUpdater on every get().
 */
public final class RouteFactory implements w7.d_2 {
    public final qp.a_2 locationProvider;
    public final qp.a_2 profileProvider;
    public final qp.a_2 dispatcherProvider;

    public RouteFactory(qp.a_2 locationProvider, qp.a_2 profileProvider, qp.a_2 dispatcherProvider) {
        this.locationProvider = locationProvider;
        this.profileProvider = profileProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static RouteFactory create(qp.a_2 locationProvider, qp.a_2 profileProvider, qp.a_2 dispatcherProvider) {
        return new RouteFactory(locationProvider, profileProvider, dispatcherProvider);
    }

    public static UserEmailUpdater provideRoute(AgreementStatus tracker, AuthenticationRepository gateway, NetworkAvailabilityTracker networkMonitor) {
        return new UserEmailUpdater(tracker, gateway, networkMonitor);
    }

    @Override
    public UserEmailUpdater get() {
        // locationProvider yields the AgreementStatus, profileProvider the
        // AuthenticationRepository and dispatcherProvider the NetworkAvailabilityTracker. A wrong
        // type throws ClassCastException here.
        return provideRoute((AgreementStatus)locationProvider.get(), (AuthenticationRepository)profileProvider.get(), (NetworkAvailabilityTracker)dispatcherProvider.get());
    }
}
