/*
 * Dagger factory that creates a new PreferenceDateTimeSource from the Context its provider
 * supplies. get reads the provider each time and delegates to the static provideInstance, which
 * callers can also use directly.
 */
package app.location2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory {
    public final Provider provider;

    @Override
    public final PreferenceDateTimeSource get() {
        return provideInstance((Context) this.provider.get());
    }

    public static ConfigFactory create(Provider provider) {
        return new ConfigFactory(provider);
    }

    public static PreferenceDateTimeSource provideInstance(Context context) {
        return new PreferenceDateTimeSource(context);
    }

    public ConfigFactory(Provider provider) {
        this.provider = provider;
    }
}
