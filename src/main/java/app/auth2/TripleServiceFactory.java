package app.auth2;

import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Makes a new PasswordResetEmailUseCase on every get(). Argument order is repository, then
 * FourthSupplier, then network tracker.
 */
public final class TripleServiceFactory implements w7.d_2 {
    public final qp.a_2 serviceProvider;
    public final qp.a_2 repositoryProvider;
    public final qp.a_2 dispatcherProvider;

    public TripleServiceFactory(qp.a_2 serviceProvider, qp.a_2 repositoryProvider, qp.a_2 dispatcherProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static TripleServiceFactory create(qp.a_2 serviceProvider, qp.a_2 repositoryProvider, qp.a_2 dispatcherProvider) {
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
