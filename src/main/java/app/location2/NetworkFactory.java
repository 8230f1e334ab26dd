/*
 * Dagger factory producing a new DeviceCapabilities for the Context its provider supplies. get and
 * the static provideInstance both build a fresh instance; get first resolves the Context.
 */
package app.location2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkFactory implements Factory {
    public final Provider provider;

    @Override
    public final DeviceCapabilities get() {
        return provideInstance((Context) this.provider.get());
    }

    public static NetworkFactory create(Provider provider) {
        return new NetworkFactory(provider);
    }

    public static DeviceCapabilities provideInstance(Context context) {
        return new DeviceCapabilities(context);
    }

    public NetworkFactory(Provider provider) {
        this.provider = provider;
    }
}
