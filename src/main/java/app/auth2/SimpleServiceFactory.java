package app.auth2;

import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Makes a new LoginUseCase on every get(). Despite their names, serviceProvider yields the
 * AuthenticationRepository and dispatcherProvider the NetworkAvailabilityTracker.
 */
public final class SimpleServiceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider serviceProvider;
    public final javax.inject.Provider dispatcherProvider;

    public SimpleServiceFactory(javax.inject.Provider serviceProvider, javax.inject.Provider dispatcherProvider) {
        this.serviceProvider = serviceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static SimpleServiceFactory create(javax.inject.Provider serviceProvider, javax.inject.Provider dispatcherProvider) {
        return new SimpleServiceFactory(serviceProvider, dispatcherProvider);
    }

    public static LoginUseCase provideService(AuthenticationRepository scheduler, NetworkAvailabilityTracker networkStatus) {
        return new LoginUseCase(scheduler, networkStatus);
    }

    @Override
    public LoginUseCase get() {
        // Either cast throws ClassCastException if its provider yields another type.
        return provideService((AuthenticationRepository)serviceProvider.get(), (NetworkAvailabilityTracker)dispatcherProvider.get());
    }
}
