package app.auth2;

import android.content.Context;
import app.location2.LocaleHelper;

/**
 * Builds a new LanguageUpdater2 on every get() from a Context and a LocaleHelper.
 */
public final class ContextOptionsFactory implements w7.d_2 {
    public final qp.a_2 contextProvider;
    public final qp.a_2 optionsProvider;

    public ContextOptionsFactory(qp.a_2 contextProvider, qp.a_2 optionsProvider) {
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
    }

    public static ContextOptionsFactory create(qp.a_2 contextProvider, qp.a_2 optionsProvider) {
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
