/*
 * Dagger factory for GuestSonarsUseCase, which needs a BenefitsRepository, an AgreementStatus, a
 * DeviceRepository and a NetworkAvailabilityTracker. The constructor only stores the four
 * providers. Each get() resolves them in that order and passes the values to newInstance, which
 * calls the GuestSonarsUseCase constructor, so every call returns a new use case.
 */
package app.factory.subscriptions;

import app.agreement2.AgreementStatus;
import device.DeviceRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import maintenance.NetworkAvailabilityTracker;
import products.BenefitsRepository;

public final class GuestSonarsUseCaseFactory implements Factory<GuestSonarsUseCase> {
    public final Provider<BenefitsRepository> benefitsRepositorySource;
    public final Provider<AgreementStatus> agreementStatusSource;
    public final Provider<DeviceRepository> deviceRepositorySource;
    public final Provider<NetworkAvailabilityTracker> networkTrackerSource;

    /**
     * The mapping is positional: provider goes to the benefits repository, provider2 to agreement
     * status, provider3 to the device repository and provider4 to the network tracker. All four
     * types differ, so a swap fails to compile.
     */
    public GuestSonarsUseCaseFactory(Provider<BenefitsRepository> provider, Provider<AgreementStatus> provider2, Provider<DeviceRepository> provider3, Provider<NetworkAvailabilityTracker> provider4) {
        this.benefitsRepositorySource = provider;
        this.agreementStatusSource = provider2;
        this.deviceRepositorySource = provider3;
        this.networkTrackerSource = provider4;
    }

    public static GuestSonarsUseCaseFactory create(Provider<BenefitsRepository> provider, Provider<AgreementStatus> provider2, Provider<DeviceRepository> provider3, Provider<NetworkAvailabilityTracker> provider4) {
        return new GuestSonarsUseCaseFactory(provider, provider2, provider3, provider4);
    }

    public static GuestSonarsUseCase newInstance(BenefitsRepository benefitsRepository, AgreementStatus agreementStatus, DeviceRepository deviceRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new GuestSonarsUseCase(benefitsRepository, agreementStatus, deviceRepository, networkAvailabilityTracker);
    }

    @Override
    public GuestSonarsUseCase get() {
        return newInstance(this.benefitsRepositorySource.get(), this.agreementStatusSource.get(), this.deviceRepositorySource.get(), this.networkTrackerSource.get());
    }
}
