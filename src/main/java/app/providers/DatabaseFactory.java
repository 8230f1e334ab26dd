/*
 * Dagger factory that wraps a LiveScanQuickSettingsRepository in a new QuickSettingsReader. get
 * fetches the repository from its provider on each call, so readers share whatever repository
 * instance the provider returns.
 */
package app.providers;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.livescan.LiveScanQuickSettingsRepository;

public final class DatabaseFactory implements Factory {
    public final Provider provider;

    @Override
    public final QuickSettingsReader get() {
        return provideInstance((LiveScanQuickSettingsRepository) this.provider.get());
    }

    public static DatabaseFactory create(Provider provider) {
        return new DatabaseFactory(provider);
    }

    public static QuickSettingsReader provideInstance(LiveScanQuickSettingsRepository quickSettingsSource) {
        return new QuickSettingsReader(quickSettingsSource);
    }

    public DatabaseFactory(Provider provider) {
        this.provider = provider;
    }
}
