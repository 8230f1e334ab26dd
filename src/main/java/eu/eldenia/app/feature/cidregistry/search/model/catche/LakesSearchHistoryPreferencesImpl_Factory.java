/*
 * Dagger factory for LakesSearchHistoryPreferencesImpl. get asks the provider for
 * SharedPreferences and builds a new instance on every call, with no caching here. create wraps a
 * provider, and the static newInstance builds one directly from a given SharedPreferences.
 */
package eu.eldenia.app.feature.cidregistry.search.model.catche;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LakesSearchHistoryPreferencesImpl_Factory implements Factory<LakesSearchHistoryPreferencesImpl> {
    private final Provider<SharedPreferences> preferencesProvider;

    public LakesSearchHistoryPreferencesImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public LakesSearchHistoryPreferencesImpl get() {
        return newInstance(this.preferencesProvider.get());
    }

    public static LakesSearchHistoryPreferencesImpl_Factory create(Provider<SharedPreferences> preferencesProvider) {
        return new LakesSearchHistoryPreferencesImpl_Factory(preferencesProvider);
    }

    public static LakesSearchHistoryPreferencesImpl newInstance(SharedPreferences preferences) {
        return new LakesSearchHistoryPreferencesImpl(preferences);
    }
}
