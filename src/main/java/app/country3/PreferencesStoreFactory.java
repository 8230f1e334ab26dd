/*
 * Builds LocalizedPreferences from an Android Context and a LocaleHelper, held in two providers in
 * that order. The constructor and create keep that order, and get reads both providers, casts the
 * values and hands them to newInstance.
 */
package app.country3;

import android.content.Context;

import app.location2.LocaleHelper;

import dagger.internal.Factory;

public final class PreferencesStoreFactory implements Factory {
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider localeHelperProvider;

    public PreferencesStoreFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.contextProvider = provider;
        this.localeHelperProvider = provider2;
    }

    public static PreferencesStoreFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new PreferencesStoreFactory(provider, provider2);
    }

    /**
     * Static builder for a caller that already holds both values; get delegates here after
     * casting, so construction happens in one place.
     */
    public static LocalizedPreferences newInstance(Context context, LocaleHelper helper) {
        return new LocalizedPreferences(context, helper);
    }

    @Override
    public LocalizedPreferences get() {
        // contextProvider must yield a Context and localeHelperProvider a LocaleHelper. Each call
        // creates a new LocalizedPreferences.
        return newInstance((Context) this.contextProvider.get(), (LocaleHelper) this.localeHelperProvider.get());
    }
}
