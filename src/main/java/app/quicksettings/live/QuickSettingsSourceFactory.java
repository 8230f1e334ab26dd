package app.quicksettings.live;

import android.content.SharedPreferences;

import qp.a_2;

import w7.d_2;

public final class QuickSettingsSourceFactory implements d_2 {
    public final a_2 preferencesProvider;

    public QuickSettingsSourceFactory(a_2 provider) {
        this.preferencesProvider = provider;
    }

    public static QuickSettingsSourceFactory create(a_2 provider) {
        return new QuickSettingsSourceFactory(provider);
    }

    /**
     * Each call builds a new repository on the given SharedPreferences.
     */
    public static LiveScanQuickSettingsRepositoryImpl newInstance(SharedPreferences sharedPreferences) {
        return new LiveScanQuickSettingsRepositoryImpl(sharedPreferences);
    }

    @Override
    public LiveScanQuickSettingsRepositoryImpl get() {
        // preferencesProvider must yield SharedPreferences, otherwise the cast throws.
        return newInstance((SharedPreferences) this.preferencesProvider.get());
    }
}
