package app.support;

import app.settings2.UserSettings;

/**
 * Each get() makes a fresh DeveloperModeStore from the current UserSettings. The cast fails if the
 * provider yields another type.
 */
public final class NetworkServiceProvider implements dagger.internal.Factory {
    public final javax.inject.Provider dependencyProvider;

    public NetworkServiceProvider(javax.inject.Provider provider) {
        this.dependencyProvider = provider;
    }

    public static NetworkServiceProvider create(javax.inject.Provider provider) {
        return new NetworkServiceProvider(provider);
    }

    public static DeveloperModeStore newInstance(UserSettings userSettings) {
        return new DeveloperModeStore(userSettings);
    }

    @Override
    public DeveloperModeStore get() {
        return newInstance((UserSettings) this.dependencyProvider.get());
    }
}
