/*
 * Builds a DistanceFormatter from UserSettings and a MetersLengthUnit supplied by two providers.
 * create and the constructor store the providers in the given order, and get reads both on each
 * call and passes them to newInstance, so no formatter is cached.
 */
package app.geocoding;

import app.units.LengthUnit.MetersLengthUnit;

import app.settings2.UserSettings;

import dagger.internal.Factory;

public final class SearchFactory implements Factory {
    public final javax.inject.Provider dependencyProvider;
    public final javax.inject.Provider listenerProvider;

    public SearchFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.dependencyProvider = provider;
        this.listenerProvider = provider2;
    }

    public static SearchFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new SearchFactory(provider, provider2);
    }

    /**
     * Static builder for callers that already hold both values; get delegates here after the
     * casts.
     */
    public static DistanceFormatter newInstance(UserSettings settings, MetersLengthUnit lengthUnit) {
        return new DistanceFormatter(settings, lengthUnit);
    }

    @Override
    public DistanceFormatter get() {
        // The first provider must yield UserSettings and the second a MetersLengthUnit.
        // Swapping them in create fails here with ClassCastException.
        return newInstance((UserSettings) this.dependencyProvider.get(), (MetersLengthUnit) this.listenerProvider.get());
    }
}
