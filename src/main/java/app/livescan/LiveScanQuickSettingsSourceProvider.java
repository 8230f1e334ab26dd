/*
 * Dagger factory that builds a LiveScanRepository: get() pulls a LiveScanQuickSettingsSource from
 * the injected provider and passes it to createSource, which wraps it in a new repository on every
 * call.
 */
package app.livescan;

import app.quicksettings.live.LiveScanQuickSettingsSource;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class LiveScanQuickSettingsSourceProvider implements Factory {
    public final Provider provider;

    public LiveScanQuickSettingsSourceProvider(Provider provider) {
        this.provider = provider;
    }

    public static LiveScanQuickSettingsSourceProvider create(Provider provider) {
        return new LiveScanQuickSettingsSourceProvider(provider);
    }

    public static LiveScanRepository createSource(LiveScanQuickSettingsSource source) {
        return new LiveScanRepository(source);
    }

    @Override
    public LiveScanRepository get() {
        // The Provider is raw, so a value of another type fails here with ClassCastException.
        return createSource((LiveScanQuickSettingsSource) provider.get());
    }
}
