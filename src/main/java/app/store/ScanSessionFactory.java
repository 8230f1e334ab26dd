package app.store;

import app.location2.PreferencesStore;

import qp.a_2;

import w7.d_2;

public final class ScanSessionFactory implements d_2 {
    public final a_2 sourceProvider;

    public ScanSessionFactory(a_2 provider) {
        this.sourceProvider = provider;
    }

    public static ScanSessionFactory create(a_2 provider) {
        return new ScanSessionFactory(provider);
    }

    public static TimeFormatter newInstance(PreferencesStore preferencesStore) {
        return new TimeFormatter(preferencesStore);
    }

    @Override
    public TimeFormatter get() {
        // sourceProvider must yield a PreferencesStore. Every get builds a fresh TimeFormatter.
        return newInstance((PreferencesStore) this.sourceProvider.get());
    }
}
