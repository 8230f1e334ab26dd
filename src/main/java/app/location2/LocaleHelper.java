/*
 * Contract for locale handling: it produces a Context localized to a language code, lists the
 * locales a Context offers, and names the current locale and language.
 */
package app.location2;

import android.content.Context;

import java.util.List;

public interface LocaleHelper {
    CompanionHolder Companion = CompanionHolder.INSTANCE;

    public static final class CompanionHolder {
        public static final CompanionHolder INSTANCE = new CompanionHolder();
    }

    Context createLocalizedContext(Context context, String languageCode);

    List getAvailableLocales(Context context);

    String getLocaleName(Context context);

    String getLanguage();
}
