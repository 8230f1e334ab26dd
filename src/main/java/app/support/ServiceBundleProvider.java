package app.support;

import app.devices.DeviceInfo;

public final class ServiceBundleProvider implements dagger.internal.Factory {
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;

    /**
     * Providers map by position to DeviceInfo, SupportUrlProvider2, SupportUrlProvider and
     * DeveloperModeStore. Swapping two sends the wrong object into a cast in get().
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

    public static SupportViewModel newInstance(DeviceInfo deviceInfo, SupportUrlProvider2 urlProvider, SupportUrlProvider faqProvider, DeveloperModeStore developerModeStore) {
        return new SupportViewModel(deviceInfo, urlProvider, faqProvider, developerModeStore);
    }

    @Override
    public SupportViewModel get() {
        // All four providers are queried on every call, and a new SupportViewModel is built each
        // time.
        return newInstance((DeviceInfo) this.firstProvider.get(), (SupportUrlProvider2) this.secondProvider.get(), (SupportUrlProvider) this.thirdProvider.get(), (DeveloperModeStore) this.fourthProvider.get());
    }
}
