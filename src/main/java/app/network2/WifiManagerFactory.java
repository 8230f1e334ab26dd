/*
 * Dagger factory that fetches a WifiManager for a Context via ExtenderConnectionManager.Companion.
 * It resolves the Context through its provider each time get runs.
 */
package app.network2;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WifiManagerFactory implements Factory {
    public final Provider provider;

    @Override
    public final WifiManager get() {
        return provideWifiManager((Context) this.provider.get());
    }

    public static WifiManagerFactory create(Provider provider) {
        return new WifiManagerFactory(provider);
    }

    public static WifiManager provideWifiManager(Context context) {
        // A null manager from the companion makes this call throw instead of being injected.
        return (WifiManager) Preconditions.checkNotNullFromProvides(ExtenderConnectionManager.Companion.wifiManager(context));
    }

    public WifiManagerFactory(Provider provider) {
        this.provider = provider;
    }
}
