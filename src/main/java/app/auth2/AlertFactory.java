/*
 * Builds a SessionRefreshUseCase from three providers, which are resolved only when get() runs,
 * and makes a new instance on every call. The constructor and create() just store the providers.
 * provideAlerts() does the construction and can also be called directly with ready objects.
 */
package app.auth2;

import app.agreement2.AuthenticationRepository;
import maintenance.NetworkAvailabilityTracker;

public final class AlertFactory implements dagger.internal.Factory {
    public final javax.inject.Provider eventBusProvider;
    public final javax.inject.Provider profileProvider;
    public final javax.inject.Provider dispatcherProvider;

    public AlertFactory(javax.inject.Provider eventBusProvider, javax.inject.Provider profileProvider, javax.inject.Provider dispatcherProvider) {
        this.eventBusProvider = eventBusProvider;
        this.profileProvider = profileProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static AlertFactory create(javax.inject.Provider eventBusProvider, javax.inject.Provider profileProvider, javax.inject.Provider dispatcherProvider) {
        return new AlertFactory(eventBusProvider, profileProvider, dispatcherProvider);
    }

    public static SessionRefreshUseCase provideAlerts(NetworkAvailabilityTracker service, AuthenticationRepository client, SecondPort notifier) {
        return new SessionRefreshUseCase(service, client, notifier);
    }

    @Override
    public SessionRefreshUseCase get() {
        // eventBusProvider supplies the NetworkAvailabilityTracker, profileProvider the
        // AuthenticationRepository and dispatcherProvider the SecondPort. A provider that yields
        // another type throws ClassCastException here.
        return provideAlerts((NetworkAvailabilityTracker)eventBusProvider.get(), (AuthenticationRepository)profileProvider.get(), (SecondPort)dispatcherProvider.get());
    }
}
