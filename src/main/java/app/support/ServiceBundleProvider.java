package app.support;

import app.devices.DeviceInfo;

public final class ServiceBundleProvider implements dagger.internal.Factory {
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;

    /**
     * Providers map by position to DeviceInfo, ActiveContestsAction, ControlSheet and
     * HardnessViewModel. Swapping two sends the wrong object into a cast in get().
     */
    public ServiceBundleProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public static ServiceBundleProvider create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new ServiceBundleProvider(provider, provider2, provider3, provider4);
    }

    public static ClearAgreements newInstance(DeviceInfo deviceInfo, ActiveContestsAction activeContestsAction, ControlSheet controlSheet, HardnessViewModel hardnessViewModel) {
        return new ClearAgreements(deviceInfo, activeContestsAction, controlSheet, hardnessViewModel);
    }

    @Override
    public ClearAgreements get() {
        // All four providers are queried on every call, and a new ClearAgreements is built each
        // time.
        return newInstance((DeviceInfo) this.firstProvider.get(), (ActiveContestsAction) this.secondProvider.get(), (ControlSheet) this.thirdProvider.get(), (HardnessViewModel) this.fourthProvider.get());
    }
}
