package app.auth2;

import android.content.Context;
import app.location2.LocaleHelper;

/**
 * Builds a new LanguageUpdater2 on every get() from a Context and a LocaleHelper.
 */
public final class ContextOptionsFactory implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider optionsProvider;

    public ContextOptionsFactory(javax.inject.Provider contextProvider, javax.inject.Provider optionsProvider) {
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
    }

    public static ContextOptionsFactory create(javax.inject.Provider contextProvider, javax.inject.Provider optionsProvider) {
        return new ContextOptionsFactory(contextProvider, optionsProvider);
    }

    public static LanguageUpdater2 provideContextOptions(Context context, LocaleHelper details) {
        return new LanguageUpdater2(context, details);
    }

    @Override
    public LanguageUpdater2 get() {
        // Order matters: contextProvider must yield an android Context and optionsProvider the
        // LocaleHelper.
        return provideContextOptions((Context)contextProvider.get(), (LocaleHelper)optionsProvider.get());
    }
}
