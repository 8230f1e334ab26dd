package app.factory3;

import app.location2.ResourceProvider;
import app.settings2.UserSettings;

/**
 * Builds a PhysicalUnitConverter from resources and user settings, with one new converter per
 * get().
 */
public final class PhysicalUnitConverterFactory implements dagger.internal.Factory<PhysicalUnitConverter> {
    public final javax.inject.Provider<ResourceProvider> firstProvider;
    public final javax.inject.Provider<UserSettings> secondProvider;

    public PhysicalUnitConverterFactory(
            javax.inject.Provider<ResourceProvider> provider,
            javax.inject.Provider<UserSettings> provider2
    ) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PhysicalUnitConverterFactory create(
            javax.inject.Provider<ResourceProvider> provider,
            javax.inject.Provider<UserSettings> provider2
    ) {
        return new PhysicalUnitConverterFactory(provider, provider2);
    }

    public static PhysicalUnitConverter newInstance(
            ResourceProvider resourceProvider,
            UserSettings userSettings
    ) {
        return new PhysicalUnitConverter(resourceProvider, userSettings);
    }

    @Override
    public PhysicalUnitConverter get() {
        // Arguments are evaluated left to right, so resources are fetched before settings, in
        // constructor order.
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
