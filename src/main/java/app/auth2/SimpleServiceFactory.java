/*
 * Wires a LoginUseCase from an AuthenticationRepository and a NetworkAvailabilityTracker. The two
 * providers are only stored at construction, then resolved, cast and passed to provideService()
 * when get() runs. provideService() can also build the use case from ready objects.
 */
package app.auth2;

import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Makes a new LoginUseCase on every get().
 */
public final class SimpleServiceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider authenticationRepositoryProvider;
    public final javax.inject.Provider networkAvailabilityTrackerProvider;

    public SimpleServiceFactory(javax.inject.Provider authenticationRepositoryProvider, javax.inject.Provider networkAvailabilityTrackerProvider) {
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
    }

    public static SimpleServiceFactory create(javax.inject.Provider authenticationRepositoryProvider, javax.inject.Provider networkAvailabilityTrackerProvider) {
        return new SimpleServiceFactory(authenticationRepositoryProvider, networkAvailabilityTrackerProvider);
    }

    public static LoginUseCase provideService(AuthenticationRepository authenticationRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new LoginUseCase(authenticationRepository, networkAvailabilityTracker);
    }

    @Override
    public LoginUseCase get() {
        // authenticationRepositoryProvider must yield the AuthenticationRepository and
        // networkAvailabilityTrackerProvider the NetworkAvailabilityTracker, or the cast throws
        // ClassCastException; a null passes through unchanged.
        return provideService((AuthenticationRepository)authenticationRepositoryProvider.get(), (NetworkAvailabilityTracker)networkAvailabilityTrackerProvider.get());
    }
}
