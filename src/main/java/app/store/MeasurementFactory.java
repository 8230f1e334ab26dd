package app.store;

import app.settings2.UserSettings;

import qp.a_2;

import w7.d_2;

public final class MeasurementFactory implements d_2 {
    public final a_2 dataProvider;

    public MeasurementFactory(a_2 provider) {
        this.dataProvider = provider;
    }

    public static MeasurementFactory create(a_2 provider) {
        return new MeasurementFactory(provider);
    }

    public static TimePatternSource newInstance(UserSettings userSettings) {
        return new TimePatternSource(userSettings);
    }

    @Override
    public TimePatternSource get() {
        // dataProvider must yield UserSettings. Every get builds a fresh TimePatternSource.
        return newInstance((UserSettings) this.dataProvider.get());
    }
}
