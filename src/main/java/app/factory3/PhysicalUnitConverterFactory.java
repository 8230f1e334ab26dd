/*
 * Dagger factory for PhysicalUnitConverter, which needs a ResourceProvider and UserSettings. The
 * two providers are stored at construction; get resolves both and passes them to newInstance,
 * which calls the constructor, so each get yields a new converter.
 */
package app.factory3;

import app.location2.ResourceProvider;
import app.settings2.UserSettings;

public final class PhysicalUnitConverterFactory implements dagger.internal.Factory<PhysicalUnitConverter> {
    public final javax.inject.Provider<ResourceProvider> resourceProviderProvider;
    public final javax.inject.Provider<UserSettings> userSettingsProvider;

    public PhysicalUnitConverterFactory(
            javax.inject.Provider<ResourceProvider> resourceProviderProvider,
            javax.inject.Provider<UserSettings> userSettingsProvider
    ) {
        this.resourceProviderProvider = resourceProviderProvider;
        this.userSettingsProvider = userSettingsProvider;
    }

    public static PhysicalUnitConverterFactory create(
            javax.inject.Provider<ResourceProvider> resourceProviderProvider,
            javax.inject.Provider<UserSettings> userSettingsProvider
    ) {
        return new PhysicalUnitConverterFactory(resourceProviderProvider, userSettingsProvider);
    }

    /**
     * Usable without providers when both values are already available.
     */
    public static PhysicalUnitConverter newInstance(
            ResourceProvider resourceProvider,
            UserSettings userSettings
    ) {
        return new PhysicalUnitConverter(resourceProvider, userSettings);
    }

    @Override
    public PhysicalUnitConverter get() {
        // The resource provider is resolved before the settings; if it throws,
        // userSettingsProvider is never called.
        return newInstance(resourceProviderProvider.get(), userSettingsProvider.get());
    }
}
