/*
 * Dagger factory that builds InactiveQuickSettingsToastModel from providers of its two
 * dependencies. get() resolves each provider anew and calls newInstance, so every call yields a
 * new model. create wraps the providers into a factory, and newInstance lets callers supply the
 * dependencies directly.
 */
package eu.eldenia.app.feature.map.toast;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.DeeperConnectionManager;
import eu.eldenia.app.quicksettings.AppSettings;

import javax.inject.Provider;

public final class InactiveQuickSettingsToastModel_Factory implements Factory<InactiveQuickSettingsToastModel> {
    private final Provider<DeeperConnectionManager> connectionManagerProvider;
    private final Provider<AppSettings> appSettingsProvider;

    public InactiveQuickSettingsToastModel_Factory(Provider<DeeperConnectionManager> connectionManagerProvider, Provider<AppSettings> appSettingsProvider) {
        this.connectionManagerProvider = connectionManagerProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public InactiveQuickSettingsToastModel get() {
        // The connection manager is resolved before the app settings, matching the constructor
        // order. Whether the same instances come back each time depends on the providers
        // themselves.
        return newInstance(connectionManagerProvider.get(), appSettingsProvider.get());
    }

    public static InactiveQuickSettingsToastModel_Factory create(Provider<DeeperConnectionManager> connectionManagerProvider, Provider<AppSettings> appSettingsProvider) {
        return new InactiveQuickSettingsToastModel_Factory(connectionManagerProvider, appSettingsProvider);
    }

    public static InactiveQuickSettingsToastModel newInstance(DeeperConnectionManager connectionManager, AppSettings appSettings) {
        return new InactiveQuickSettingsToastModel(connectionManager, appSettings);
    }
}
