package app.device4;

import app.network2.ApplicationInfo2;

/**
 * Builds a HardwareDeviceId from the ApplicationInfo2 its provider supplies.
 */
public final class DeviceIdProviderFactory implements w7.d_2<HardwareDeviceId> {
    public final qp.a_2<ApplicationInfo2> applicationInfoProvider;

    public DeviceIdProviderFactory(qp.a_2<ApplicationInfo2> applicationInfoProvider) {
        this.applicationInfoProvider = applicationInfoProvider;
    }

    public static DeviceIdProviderFactory create(qp.a_2<ApplicationInfo2> provider) {
        return new DeviceIdProviderFactory(provider);
    }

    public static HardwareDeviceId newInstance(ApplicationInfo2 applicationInfo2) {
        return new HardwareDeviceId(applicationInfo2);
    }

    @Override // qp.a_2
    public HardwareDeviceId get() {
        return newInstance((ApplicationInfo2) this.applicationInfoProvider.get());
    }
}
