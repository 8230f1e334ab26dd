package app.calllog.sync;

import app.agreement2.AgreementStatus;

import domain.DeviceRepository;

import app.location5.LocationSource;

/**
 * Produces CallLogSync; despite the field names, localeProvider must yield AgreementStatus and
 * storeProvider a LocationSource.
 */
public final class ServiceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider clientProvider;
    public final javax.inject.Provider localeProvider;
    public final javax.inject.Provider storeProvider;

    public ServiceFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.clientProvider = provider;
        this.localeProvider = provider2;
        this.storeProvider = provider3;
    }

    public static ServiceFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ServiceFactory(provider, provider2, provider3);
    }

    public static CallLogSync provideInstance(DeviceRepository deviceRepository, AgreementStatus agreementStatus, LocationSource locationSource) {
        return new CallLogSync(deviceRepository, agreementStatus, locationSource);
    }

    @Override
    public CallLogSync get() {
        // Providers are read in the order client, locale, store, which matches the constructor's
        // argument order.
        return provideInstance((DeviceRepository) this.clientProvider.get(), (AgreementStatus) this.localeProvider.get(), (LocationSource) this.storeProvider.get());
    }
}
