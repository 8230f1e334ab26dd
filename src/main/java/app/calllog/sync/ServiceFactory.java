/*
 * Supplies CallLogSync for Dagger by resolving three providers and passing their results to
 * provideInstance, which creates a new CallLogSync on every get() call. The factory holds no other
 * state, so repeated get() calls share nothing beyond what the providers themselves return.
 */
package app.calllog.sync;

import app.agreement2.AgreementStatus;

import domain.DeviceRepository;

import app.location5.LocationSource;

/**
 * Produces CallLogSync; userRepositoryProvider must yield AgreementStatus and
 * phoneLocationProviderProvider a LocationSource.
 */
public final class ServiceFactory implements dagger.internal.Factory {
    /**
     * Yields the DeviceRepository, the first constructor argument.
     */
    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider userRepositoryProvider;
    public final javax.inject.Provider phoneLocationProviderProvider;

    public ServiceFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.repositoryProvider = provider;
        this.userRepositoryProvider = provider2;
        this.phoneLocationProviderProvider = provider3;
    }

    public static ServiceFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ServiceFactory(provider, provider2, provider3);
    }

    /**
     * Being static, this lets callers that already hold the three dependencies build a CallLogSync
     * without creating provider objects.
     */
    public static CallLogSync provideInstance(DeviceRepository deviceRepository, AgreementStatus agreementStatus, LocationSource locationSource) {
        return new CallLogSync(deviceRepository, agreementStatus, locationSource);
    }

    @Override
    public CallLogSync get() {
        // Providers are read in the order repository, userRepository, phoneLocationProvider, which
        // matches the constructor's argument order.
        return provideInstance((DeviceRepository) this.repositoryProvider.get(), (AgreementStatus) this.userRepositoryProvider.get(), (LocationSource) this.phoneLocationProviderProvider.get());
    }
}
