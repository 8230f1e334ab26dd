/*
 * Dagger factory that creates a SyncTimestampStore over the SharedPreferences its provider
 * supplies.
 */
package app.contests;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PreferencesProvider implements Factory {

    public final Provider provider;

    public PreferencesProvider(Provider provider) {
        this.provider = provider;
    }

    public static PreferencesProvider create(Provider provider) {
        return new PreferencesProvider(provider);
    }

    public static SyncTimestampStore createPreferences(SharedPreferences sharedPreferences) {
        return new SyncTimestampStore(sharedPreferences);
    }

    @Override
    public SyncTimestampStore get() {
        // The SharedPreferences instance is fetched on each call, so whichever preferences the
        // binding supplies at that moment is the one handed to the new store.
        return createPreferences((SharedPreferences) this.provider.get());
    }
}
