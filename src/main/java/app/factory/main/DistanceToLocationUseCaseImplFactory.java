/*
 * Dagger factory for DistanceToLocationUseCaseImpl. It stores the location source and user
 * settings providers at construction. Every get() reads each provider once and passes both values,
 * location source first, to newInstance. newInstance and create are static pass-throughs to the
 * use case's constructor and to this factory's constructor.
 */
package app.factory.main;

import app.location5.LocationSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.settings2.UserSettings;

public final class DistanceToLocationUseCaseImplFactory implements Factory<DistanceToLocationUseCaseImpl> {
    public final Provider<LocationSource> locationSourceSource;
    public final Provider<UserSettings> userSettingsSource;

    public DistanceToLocationUseCaseImplFactory(Provider<LocationSource> locationSourceSource, Provider<UserSettings> userSettingsSource) {
        this.locationSourceSource = locationSourceSource;
        this.userSettingsSource = userSettingsSource;
    }

    public static DistanceToLocationUseCaseImplFactory create(Provider<LocationSource> locationSourceSource, Provider<UserSettings> userSettingsSource) {
        return new DistanceToLocationUseCaseImplFactory(locationSourceSource, userSettingsSource);
    }

    public static DistanceToLocationUseCaseImpl newInstance(LocationSource locationSource, UserSettings userSettings) {
        return new DistanceToLocationUseCaseImpl(locationSource, userSettings);
    }

    @Override
    public DistanceToLocationUseCaseImpl get() {
        // A fresh DistanceToLocationUseCaseImpl is built on every call, and nothing is cached
        // here.
        return newInstance(this.locationSourceSource.get(), this.userSettingsSource.get());
    }
}
