/*
 * Dagger factory that builds a new HeaderInjectingInterceptor on each get, from an AuthRule and a
 * ReportSettings read from its two Providers.
 */
package app.network;

import network.client.AuthRule;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReportHandlerFactory implements Factory {
    public final Provider settingsProvider;
    public final Provider sourceProvider;

    /**
     * The first Provider must yield an AuthRule and the second a ReportSettings; if they are
     * swapped, get fails with ClassCastException.
     */
    public ReportHandlerFactory(Provider provider, Provider provider2) {
        this.sourceProvider = provider;
        this.settingsProvider = provider2;
    }

    public static ReportHandlerFactory create(Provider provider, Provider provider2) {
        return new ReportHandlerFactory(provider, provider2);
    }

    public static HeaderInjectingInterceptor newInstance(AuthRule authRule, ReportSettings reportSettings) {
        return new HeaderInjectingInterceptor(authRule, reportSettings);
    }

    @Override
    public HeaderInjectingInterceptor get() {
        return newInstance((AuthRule) this.sourceProvider.get(), (ReportSettings) this.settingsProvider.get());
    }
}
