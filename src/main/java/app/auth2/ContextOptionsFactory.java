/*
 * Builds a LanguageUpdater2 from an Android Context and a LocaleHelper, each taken from its
 * provider only when get() runs. The constructor and create() store the providers without
 * resolving them. provideContextOptions() does the actual construction, so it can also be called
 * with ready objects. Every get() returns a new instance.
 */
package app.auth2;

import android.content.Context;
import app.location2.LocaleHelper;

public final class ContextOptionsFactory implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider languageRepositoryProvider;

    public ContextOptionsFactory(javax.inject.Provider contextProvider, javax.inject.Provider languageRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
    }

    public static ContextOptionsFactory create(javax.inject.Provider contextProvider, javax.inject.Provider languageRepositoryProvider) {
        return new ContextOptionsFactory(contextProvider, languageRepositoryProvider);
    }

    public static LanguageUpdater2 provideContextOptions(Context context, LocaleHelper languageRepository) {
        return new LanguageUpdater2(context, languageRepository);
    }

    @Override
    public LanguageUpdater2 get() {
        // Order matters: contextProvider must yield an android Context and
        // languageRepositoryProvider the LocaleHelper.
        return provideContextOptions((Context)contextProvider.get(), (LocaleHelper)languageRepositoryProvider.get());
    }
}
