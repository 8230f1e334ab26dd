package app.support;

import android.content.Context;

import app.location2.LocaleHelper;

/**
 * Builds a new ControlSheet on every get(). The context and locale helper are fetched from their
 * providers at that call, not when this factory is built.
 */
public final class ContextConfigProvider implements app.device.Factory {
    public final inject.Provider contextProvider;
    public final inject.Provider configProvider;

    public ContextConfigProvider(inject.Provider provider, inject.Provider provider2) {
        this.contextProvider = provider;
        this.configProvider = provider2;
    }

    public static ContextConfigProvider create(inject.Provider provider, inject.Provider provider2) {
        return new ContextConfigProvider(provider, provider2);
    }

    public static ControlSheet newInstance(Context context, LocaleHelper localeHelper) {
        return new ControlSheet(context, localeHelper);
    }

    @Override
    public ControlSheet get() {
        return newInstance((Context) this.contextProvider.get(), (LocaleHelper) this.configProvider.get());
    }
}
