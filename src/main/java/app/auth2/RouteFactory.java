/*
 * Supplies a UserEmailUpdater built from an AgreementStatus, an AuthenticationRepository and a
 * NetworkAvailabilityTracker. The constructor and create() only keep the three providers. get()
 * resolves each of them, casts the results and passes them to provideRoute(), which builds a new
 * updater on every call. Because provideRoute() is static, an updater can also be made from ready
 * objects without any providers.
 */
package app.auth2;

import app.agreement2.AgreementStatus;
import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

public final class RouteFactory implements dagger.internal.Factory {
    public final javax.inject.Provider userRepositoryProvider;
    public final javax.inject.Provider authenticationRepositoryProvider;
    public final javax.inject.Provider networkAvailabilityTrackerProvider;

    public RouteFactory(javax.inject.Provider userRepositoryProvider, javax.inject.Provider authenticationRepositoryProvider, javax.inject.Provider networkAvailabilityTrackerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
    }

    /**
     * Same as calling the constructor, with the same argument order; no provider is resolved here.
     */
    public static RouteFactory create(javax.inject.Provider userRepositoryProvider, javax.inject.Provider authenticationRepositoryProvider, javax.inject.Provider networkAvailabilityTrackerProvider) {
        return new RouteFactory(userRepositoryProvider, authenticationRepositoryProvider, networkAvailabilityTrackerProvider);
    }

    public static UserEmailUpdater provideRoute(AgreementStatus userRepository, AuthenticationRepository authenticationRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new UserEmailUpdater(userRepository, authenticationRepository, networkAvailabilityTracker);
    }

    /**
     * A null from any provider passes its cast and reaches the UserEmailUpdater constructor
     * unchanged.
     */
    @Override
    public UserEmailUpdater get() {
        // userRepositoryProvider yields the AgreementStatus, authenticationRepositoryProvider the
        // AuthenticationRepository and networkAvailabilityTrackerProvider the
        // NetworkAvailabilityTracker. A wrong type throws ClassCastException here.
        return provideRoute((AgreementStatus)userRepositoryProvider.get(), (AuthenticationRepository)authenticationRepositoryProvider.get(), (NetworkAvailabilityTracker)networkAvailabilityTrackerProvider.get());
    }
}
