/*
 * Dagger factory that builds a TimePatternSource from the UserSettings supplied by dataProvider,
 * one new instance per get.
 */
package app.store;

import app.settings2.UserSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MeasurementFactory implements Factory {
    public final Provider dataProvider;

    public MeasurementFactory(Provider provider) {
        this.dataProvider = provider;
    }

    public static MeasurementFactory create(Provider provider) {
        return new MeasurementFactory(provider);
    }

    public static TimePatternSource newInstance(UserSettings userSettings) {
        return new TimePatternSource(userSettings);
    }

    @Override
    public TimePatternSource get() {
        // dataProvider is a raw Provider, so the UserSettings cast is checked only here, at run
        // time.
        return newInstance((UserSettings) this.dataProvider.get());
    }
}
