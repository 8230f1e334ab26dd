package app.factory3;

import app.location2.ResourceProvider;
import app.settings2.UserSettings;

/**
 * Builds a PhysicalUnitConverter from resources and user settings, with one new converter per
 * get().
 */
public final class PhysicalUnitConverterFactory implements w7.d_2<PhysicalUnitConverter> {
    public final qp.a_2<ResourceProvider> firstProvider;
    public final qp.a_2<UserSettings> secondProvider;

    public PhysicalUnitConverterFactory(
            qp.a_2<ResourceProvider> provider,
            qp.a_2<UserSettings> provider2
    ) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PhysicalUnitConverterFactory create(
            qp.a_2<ResourceProvider> provider,
            qp.a_2<UserSettings> provider2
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
