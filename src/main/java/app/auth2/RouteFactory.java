package app.auth2;

import app.agreement2.AgreementStatus;
import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds a new UserEmailUpdater on every get().
 */
public final class RouteFactory implements dagger.internal.Factory {
    public final javax.inject.Provider locationProvider;
    public final javax.inject.Provider profileProvider;
    public final javax.inject.Provider dispatcherProvider;

    public RouteFactory(javax.inject.Provider locationProvider, javax.inject.Provider profileProvider, javax.inject.Provider dispatcherProvider) {
        this.locationProvider = locationProvider;
        this.profileProvider = profileProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static RouteFactory create(javax.inject.Provider locationProvider, javax.inject.Provider profileProvider, javax.inject.Provider dispatcherProvider) {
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
