package app.preferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.settings.ConnectionSettings;

/**
 * This is a factory class for the {@link app.preferences.SettingsStore}.
 */
public final class ProviderFactory implements Factory<SettingsStore> {

    /**
     * This is the provider of the {@link ConnectionSettings} needed for the settings store.
     */
    public final Provider sourceProvider;

    /**
     * This is a constructor of the factory.
     *
     * @param source is the provider of the {@link ConnectionSettings}.
     */
    public ProviderFactory(Provider source) {
        // The provider is kept unresolved so ConnectionSettings is looked up only when a
        // SettingsStore is actually requested.
        this.sourceProvider = source;
    }

    /**
     * This is a static create method for the factory.
     *
     * @param source is the provider of the {@link ConnectionSettings}.
     * @return the instance of this class with a provider as a parameter.
     */
    public static ProviderFactory create(Provider source) {
        return new ProviderFactory(source);
    }

    /**
     * This is a static method that will give us the {@link app.preferences.SettingsStore}.
     *
     * @param pref is the instance of the {@link ConnectionSettings} needed for this instance.
     * @return the {@link SettingsStore}.
     */
    public static SettingsStore newInstance(ConnectionSettings pref) {
        // Lets callers build the store from a ready ConnectionSettings without going through a
        // provider.
        return new SettingsStore(pref);
    }

    /**
     * This is a base getter method that will create the instance of the {@link SettingsStore}
     * when it needs to.
     *
     * @return instance of the {@link app.preferences.SettingsStore}.
     */
    @Override
    public SettingsStore get() {
        // Each call resolves the provider again and returns a new SettingsStore. A provider
        // yielding another type fails here with ClassCastException.
        return newInstance((ConnectionSettings) sourceProvider.get());
    }
}
