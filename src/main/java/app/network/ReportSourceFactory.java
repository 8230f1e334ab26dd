/*
 * Dagger factory that assembles a DefaultHeadersBuilder from application info, a device UUID
 * source and an AuthProvider. Each get reads all three Providers afresh and hands them to
 * newInstance, so every call yields a new builder.
 */
package app.network;

import app.device4.DeviceUuidSource;
import app.network2.ApplicationInfo2;

import network.client.AuthProvider;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReportSourceFactory implements Factory {
    public final Provider configProvider;
    public final Provider dataProvider;
    public final Provider authProviderProvider;

    /**
     * Order matters: first ApplicationInfo2, then DeviceUuidSource, then AuthProvider, matching
     * newInstance.
     */
    public ReportSourceFactory(Provider provider, Provider provider2, Provider provider3) {
        this.configProvider = provider;
        this.dataProvider = provider2;
        this.authProviderProvider = provider3;
    }

    public static ReportSourceFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ReportSourceFactory(provider, provider2, provider3);
    }

    public static DefaultHeadersBuilder newInstance(ApplicationInfo2 applicationInfo2, DeviceUuidSource deviceUuidSource, AuthProvider authProvider) {
        return new DefaultHeadersBuilder(applicationInfo2, deviceUuidSource, authProvider);
    }

    @Override
    public DefaultHeadersBuilder get() {
        // Casts follow the field order. A Provider that supplies the wrong type fails only here,
        // with ClassCastException, and never at construction.
        return newInstance((ApplicationInfo2) this.configProvider.get(), (DeviceUuidSource) this.dataProvider.get(), (AuthProvider) this.authProviderProvider.get());
    }
}
