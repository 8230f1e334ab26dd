/*
 * Dagger factory that creates a new ApplicationInfo2 from the Context its provider gives. get does
 * the provider lookup, and provideInstance does the construction.
 */
package app.network2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory {
    public final Provider provider;

    @Override
    public final ApplicationInfo2 get() {
        return provideInstance((Context) this.provider.get());
    }

    public static PreferencesFactory create(Provider provider) {
        return new PreferencesFactory(provider);
    }

    public static ApplicationInfo2 provideInstance(Context context) {
        return new ApplicationInfo2(context);
    }

    public PreferencesFactory(Provider provider) {
        this.provider = provider;
    }
}
