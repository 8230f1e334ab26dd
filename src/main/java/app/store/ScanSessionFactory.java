/*
 * Dagger factory that builds a TimeFormatter from the PreferencesStore given by sourceProvider,
 * one new instance per get.
 */
package app.store;

import app.location2.PreferencesStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ScanSessionFactory implements Factory {
    public final Provider sourceProvider;

    public ScanSessionFactory(Provider provider) {
        this.sourceProvider = provider;
    }

    public static ScanSessionFactory create(Provider provider) {
        return new ScanSessionFactory(provider);
    }

    public static TimeFormatter newInstance(PreferencesStore preferencesStore) {
        return new TimeFormatter(preferencesStore);
    }

    @Override
    public TimeFormatter get() {
        // sourceProvider must yield a PreferencesStore; it is queried afresh on every call.
        return newInstance((PreferencesStore) this.sourceProvider.get());
    }
}
