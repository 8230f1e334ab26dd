/*
 * Builds a HardwareDeviceId from ApplicationInfo2 for Dagger. get reads applicationInfoProvider on
 * every call and hands the value to newInstance, which only calls the constructor. create and the
 * public constructor give equivalent factories.
 */
package app.device4;

import app.network2.ApplicationInfo2;

public final class DeviceIdProviderFactory implements dagger.internal.Factory<HardwareDeviceId> {
    public final javax.inject.Provider<ApplicationInfo2> applicationInfoProvider;

    public DeviceIdProviderFactory(javax.inject.Provider<ApplicationInfo2> applicationInfoProvider) {
        this.applicationInfoProvider = applicationInfoProvider;
    }

    public static DeviceIdProviderFactory create(javax.inject.Provider<ApplicationInfo2> provider) {
        return new DeviceIdProviderFactory(provider);
    }

    /**
     * Use this when an ApplicationInfo2 is already held and no provider is needed.
     */
    public static HardwareDeviceId newInstance(ApplicationInfo2 applicationInfo2) {
        return new HardwareDeviceId(applicationInfo2);
    }

    @Override // javax.inject.Provider
    public HardwareDeviceId get() {
        return newInstance(this.applicationInfoProvider.get());
    }
}
