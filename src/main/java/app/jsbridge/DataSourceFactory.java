/*
 * Supplies DeviceSettings by passing the KeyValueStore from its one provider to
 * JavaScriptInterfaceModule.Companion.createPropertiesStore, on every get() call.
 */
package app.jsbridge;

import app.preferences.KeyValueStore;
import app.settings.DeviceSettings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory {
    public final Provider storeProvider;

    public DataSourceFactory(Provider storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static DataSourceFactory create(Provider storeProvider) {
        return new DataSourceFactory(storeProvider);
    }

    public static DeviceSettings createDataSource(KeyValueStore keyValueStore) {
        // Throws NullPointerException when the module returns null, so get() never yields null.
        return Preconditions.checkNotNullFromProvides(JavaScriptInterfaceModule.Companion.createPropertiesStore(keyValueStore));
    }

    @Override
    public DeviceSettings get() {
        return createDataSource((KeyValueStore) this.storeProvider.get());
    }
}
