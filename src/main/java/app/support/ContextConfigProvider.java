package app.support;

import android.content.Context;

import app.location2.LocaleHelper;

/**
 * Builds a new SupportUrlProvider on every get(). The context and locale helper are fetched from their
 * providers at that call, not when this factory is built.
 */
public final class ContextConfigProvider implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider configProvider;

    public ContextConfigProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.contextProvider = provider;
        this.configProvider = provider2;
    }

    public static ContextConfigProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ContextConfigProvider(provider, provider2);
    }

    public static SupportUrlProvider newInstance(Context context, LocaleHelper localeHelper) {
        return new SupportUrlProvider(context, localeHelper);
    }

    @Override
    public SupportUrlProvider get() {
        return newInstance((Context) this.contextProvider.get(), (LocaleHelper) this.configProvider.get());
    }
}
