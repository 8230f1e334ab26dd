/*
 * Dagger factory that builds a LiveScanQuickSettingsRepositoryImpl from the SharedPreferences
 * supplied by preferencesProvider.
 */
package app.quicksettings.live;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class QuickSettingsSourceFactory implements Factory {
    public final Provider preferencesProvider;

    public QuickSettingsSourceFactory(Provider provider) {
        this.preferencesProvider = provider;
    }

    public static QuickSettingsSourceFactory create(Provider provider) {
        return new QuickSettingsSourceFactory(provider);
    }

    public static LiveScanQuickSettingsRepositoryImpl newInstance(SharedPreferences sharedPreferences) {
        // Constructed directly, not through a module method, so no null check applies; each call
        // returns a new repository over whatever preferences it is given.
        return new LiveScanQuickSettingsRepositoryImpl(sharedPreferences);
    }

    @Override
    public LiveScanQuickSettingsRepositoryImpl get() {
        return newInstance((SharedPreferences) this.preferencesProvider.get());
    }
}
