/*
 * Builds a PasswordResetEmailUseCase from an AuthenticationRepository, a FourthSupplier and a
 * NetworkAvailabilityTracker. The constructor and create() keep the three providers without
 * calling them. get() resolves all three left to right, casts them and passes them to
 * provideService(), so each call yields a new use case. provideService() is static and can build
 * one from ready objects.
 */
package app.auth2;

import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

public final class TripleServiceFactory implements dagger.internal.Factory {
    /**
     * Must yield an AuthenticationRepository, the first argument to the use case.
     */
    public final javax.inject.Provider authenticationRepositoryProvider;
    public final javax.inject.Provider validateEmailPatternProvider;
    public final javax.inject.Provider networkAvailabilityTrackerProvider;

    public TripleServiceFactory(javax.inject.Provider authenticationRepositoryProvider, javax.inject.Provider validateEmailPatternProvider, javax.inject.Provider networkAvailabilityTrackerProvider) {
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.validateEmailPatternProvider = validateEmailPatternProvider;
        this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
    }

    /**
     * Takes the providers in the constructor's order and resolves none of them.
     */
    public static TripleServiceFactory create(javax.inject.Provider authenticationRepositoryProvider, javax.inject.Provider validateEmailPatternProvider, javax.inject.Provider networkAvailabilityTrackerProvider) {
        return new TripleServiceFactory(authenticationRepositoryProvider, validateEmailPatternProvider, networkAvailabilityTrackerProvider);
    }

    public static PasswordResetEmailUseCase provideService(AuthenticationRepository authenticationRepository, FourthSupplier validateEmailPattern, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new PasswordResetEmailUseCase(authenticationRepository, validateEmailPattern, networkAvailabilityTracker);
    }

    /**
     * A null from any provider survives the casts and goes into the use case as is.
     */
    @Override
    public PasswordResetEmailUseCase get() {
        // validateEmailPatternProvider must yield the FourthSupplier and
        // networkAvailabilityTrackerProvider the NetworkAvailabilityTracker. A mismatch surfaces as
        // ClassCastException only when get() runs.
        return provideService((AuthenticationRepository)authenticationRepositoryProvider.get(), (FourthSupplier)validateEmailPatternProvider.get(), (NetworkAvailabilityTracker)networkAvailabilityTrackerProvider.get());
    }
}
