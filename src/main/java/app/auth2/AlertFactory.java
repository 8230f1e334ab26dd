package app.auth2;

import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds a new SessionRefreshUseCase on every get().
 */
public final class AlertFactory implements w7.d_2 {
    public final qp.a_2 eventBusProvider;
    public final qp.a_2 profileProvider;
    public final qp.a_2 dispatcherProvider;

    public AlertFactory(qp.a_2 eventBusProvider, qp.a_2 profileProvider, qp.a_2 dispatcherProvider) {
        this.eventBusProvider = eventBusProvider;
        this.profileProvider = profileProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static AlertFactory create(qp.a_2 eventBusProvider, qp.a_2 profileProvider, qp.a_2 dispatcherProvider) {
        return new AlertFactory(eventBusProvider, profileProvider, dispatcherProvider);
    }

    public static SessionRefreshUseCase provideAlerts(NetworkAvailabilityTracker service, AuthenticationRepository client, SecondPort notifier) {
        return new SessionRefreshUseCase(service, client, notifier);
    }

    @Override
    public SessionRefreshUseCase get() {
        // eventBusProvider supplies the NetworkAvailabilityTracker, profileProvider the
        // AuthenticationRepository and dispatcherProvider the SecondPort. The casts, not the field
        // names, define each provider's role.
        return provideAlerts((NetworkAvailabilityTracker)eventBusProvider.get(), (AuthenticationRepository)profileProvider.get(), (SecondPort)dispatcherProvider.get());
    }
}
