package app.support;

import android.content.Context;

import app.location2.LocaleHelper;

/**
 * Takes the same inputs as the ControlSheet factory but builds ActiveContestsAction. It makes a
 * new one on every get(), querying both providers on each call.
 */
public final class ContextDataProvider implements app.device.Factory {
    public final inject.Provider contextProvider;
    public final inject.Provider dataProvider;

    public ContextDataProvider(inject.Provider provider, inject.Provider provider2) {
        this.contextProvider = provider;
        this.dataProvider = provider2;
    }

    public static ContextDataProvider create(inject.Provider provider, inject.Provider provider2) {
        return new ContextDataProvider(provider, provider2);
    }

    public static ActiveContestsAction newInstance(Context context, LocaleHelper localeHelper) {
        return new ActiveContestsAction(context, localeHelper);
    }

    @Override
    public ActiveContestsAction get() {
        return newInstance((Context) this.contextProvider.get(), (LocaleHelper) this.dataProvider.get());
    }
}
