package app.support;

import app.settings2.UserSettings;

/**
 * Each get() makes a fresh HardnessViewModel from the current UserSettings. The cast fails if the
 * provider yields another type.
 */
public final class NetworkServiceProvider implements app.device.Factory {
    public final inject.Provider dependencyProvider;

    public NetworkServiceProvider(inject.Provider provider) {
        this.dependencyProvider = provider;
    }

    public static NetworkServiceProvider create(inject.Provider provider) {
        return new NetworkServiceProvider(provider);
    }

    public static HardnessViewModel newInstance(UserSettings userSettings) {
        return new HardnessViewModel(userSettings);
    }

    @Override
    public HardnessViewModel get() {
        return newInstance((UserSettings) this.dependencyProvider.get());
    }
}
