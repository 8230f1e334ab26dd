/*
 * Dagger factory that constructs a new ClientIdInterceptor on each get, from the DeviceUuidSource
 * its one Provider returns; newInstance builds one directly from a given source.
 */
package app.network;

import app.device4.DeviceUuidSource;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReportStoreFactory implements Factory {
    public final Provider reportProvider;

    public ReportStoreFactory(Provider provider) {
        this.reportProvider = provider;
    }

    public static ReportStoreFactory create(Provider provider) {
        return new ReportStoreFactory(provider);
    }

    public static ClientIdInterceptor newInstance(DeviceUuidSource deviceUuidSource) {
        return new ClientIdInterceptor(deviceUuidSource);
    }

    @Override
    public ClientIdInterceptor get() {
        return newInstance((DeviceUuidSource) this.reportProvider.get());
    }
}
