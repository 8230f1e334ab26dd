package app.support;

import android.content.Context;

import app.location2.LocaleHelper;

/**
 * Takes the same inputs as the ControlSheet factory but builds SupportUrlProvider2. It makes a
 * new one on every get(), querying both providers on each call.
 */
public final class ContextDataProvider implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider dataProvider;

    public ContextDataProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.contextProvider = provider;
        this.dataProvider = provider2;
    }

    public static ContextDataProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ContextDataProvider(provider, provider2);
    }

    public static SupportUrlProvider2 newInstance(Context context, LocaleHelper localeHelper) {
        return new SupportUrlProvider2(context, localeHelper);
    }

    @Override
    public SupportUrlProvider2 get() {
        return newInstance((Context) this.contextProvider.get(), (LocaleHelper) this.dataProvider.get());
    }
}
