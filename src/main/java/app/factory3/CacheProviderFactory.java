package app.factory3;

import app.settings2.UserSettings;

/**
 * Builds a RadiusRangeConverter from UserSettings and makes a new converter on every get() call.
 */
public final class CacheProviderFactory implements w7.d_2<RadiusRangeConverter> {
    public final qp.a_2<UserSettings> provider;

    public CacheProviderFactory(qp.a_2<UserSettings> provider) {
        this.provider = provider;
    }

    public static CacheProviderFactory create(qp.a_2<UserSettings> provider) {
        return new CacheProviderFactory(provider);
    }

    /**
     * Builds directly from a given UserSettings without going through the provider.
     */
    public static RadiusRangeConverter newInstance(UserSettings userSettings) {
        return new RadiusRangeConverter(userSettings);
    }

    @Override
    public RadiusRangeConverter get() {
        return newInstance(provider.get());
    }
}
