package app.country3;

import android.content.Context;

import app.location2.LocaleHelper;

import w7.d_2;

public final class PreferencesStoreFactory implements d_2 {
    public final qp.a_2 contextProvider;
    public final qp.a_2 storeProvider;

    public PreferencesStoreFactory(qp.a_2 provider, qp.a_2 provider2) {
        this.contextProvider = provider;
        this.storeProvider = provider2;
    }

    public static PreferencesStoreFactory create(qp.a_2 provider, qp.a_2 provider2) {
        return new PreferencesStoreFactory(provider, provider2);
    }

    public static LocalizedPreferences newInstance(Context context, LocaleHelper helper) {
        return new LocalizedPreferences(context, helper);
    }

    @Override
    public LocalizedPreferences get() {
        // contextProvider must yield a Context and storeProvider a LocaleHelper. Each call creates
        // a new LocalizedPreferences.
        return newInstance((Context) this.contextProvider.get(), (LocaleHelper) this.storeProvider.get());
    }
}
