/*
 * Dagger factory that builds a new RadiusRangeConverter from UserSettings on each get. The
 * constructor and create store the provider; newInstance calls the converter's constructor
 * directly, and get feeds it provider.get().
 */
package app.factory3;

import app.settings2.UserSettings;

public final class CacheProviderFactory implements dagger.internal.Factory<RadiusRangeConverter> {
    public final javax.inject.Provider<UserSettings> provider;

    public CacheProviderFactory(javax.inject.Provider<UserSettings> provider) {
        this.provider = provider;
    }

    public static CacheProviderFactory create(javax.inject.Provider<UserSettings> provider) {
        return new CacheProviderFactory(provider);
    }

    public static RadiusRangeConverter newInstance(UserSettings userSettings) {
        return new RadiusRangeConverter(userSettings);
    }

    @Override
    public RadiusRangeConverter get() {
        return newInstance(provider.get());
    }
}
