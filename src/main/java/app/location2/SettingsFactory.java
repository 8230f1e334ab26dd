/*
 * Dagger factory that creates a new ResourceProvider2 from a Context. get resolves the Context
 * through its provider on each call and hands it to the static provideInstance.
 */
package app.location2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFactory implements Factory {
    public final Provider provider;

    @Override
    public final ResourceProvider2 get() {
        return provideInstance((Context) this.provider.get());
    }

    public static SettingsFactory create(Provider provider) {
        return new SettingsFactory(provider);
    }

    public static ResourceProvider2 provideInstance(Context context) {
        return new ResourceProvider2(context);
    }

    public SettingsFactory(Provider provider) {
        this.provider = provider;
    }
}
