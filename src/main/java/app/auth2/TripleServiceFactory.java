package app.auth2;

import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Makes a new PasswordResetEmailUseCase on every get(). Argument order is repository, then
 * FourthSupplier, then network tracker.
 */
public final class TripleServiceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider serviceProvider;
    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider dispatcherProvider;

    public TripleServiceFactory(javax.inject.Provider serviceProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider dispatcherProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static TripleServiceFactory create(javax.inject.Provider serviceProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider dispatcherProvider) {
        return new TripleServiceFactory(serviceProvider, repositoryProvider, dispatcherProvider);
    }

    public static PasswordResetEmailUseCase provideService(AuthenticationRepository scheduler, FourthSupplier notifier, NetworkAvailabilityTracker networkStatus) {
        return new PasswordResetEmailUseCase(scheduler, notifier, networkStatus);
    }

    @Override
    public PasswordResetEmailUseCase get() {
        // repositoryProvider must yield the FourthSupplier and dispatcherProvider the
        // NetworkAvailabilityTracker. A mismatch surfaces as ClassCastException only when get()
        // runs.
        return provideService((AuthenticationRepository)serviceProvider.get(), (FourthSupplier)repositoryProvider.get(), (NetworkAvailabilityTracker)dispatcherProvider.get());
    }
}
