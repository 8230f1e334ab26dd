/*
 * A Dagger Factory that builds a new ChirpBatteryViewTextProvider on each get() call. Each build
 * uses whatever Context its provider returns at that moment.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChirpBatteryViewTextProvider_Factory implements Factory<ChirpBatteryViewTextProvider> {
    private final Provider<Context> contextProvider;

    @Override
    public ChirpBatteryViewTextProvider get() {
        return ChirpBatteryViewTextProvider_Factory.newInstance(this.contextProvider.get());
    }

    public static ChirpBatteryViewTextProvider_Factory create(Provider<Context> contextProvider) {
        return new ChirpBatteryViewTextProvider_Factory(contextProvider);
    }

    /**
     * Builds the provider directly from a Context, without any Provider wrapper.
     */
    public static ChirpBatteryViewTextProvider newInstance(Context context) {
        return new ChirpBatteryViewTextProvider(context);
    }

    public ChirpBatteryViewTextProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
