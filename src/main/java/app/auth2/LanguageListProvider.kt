/*
 * Builds the language picker data on the given dispatcher. The result pairs the current locale
 * name with every available locale, sorted by its English language name. Each locale becomes a
 * LanguageOption holding its language tag and its own native display name. Any exception thrown
 * during the lookup is returned as a Left instead of propagating.
 */
package app.auth2

import android.content.Context
import app.auth.AvailableLanguages
import app.auth.LanguageOption
import app.location2.LocaleHelper
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Locale

class LanguageListProvider(
    private val context: Context,
    private val languagesRepository: LocaleHelper,
    private val dispatcher: CoroutineDispatcher,
) : GetLanguages {

    override suspend operator fun invoke(): Either<Exception, AvailableLanguages> = withContext(dispatcher) {
        try {
            val currentLangName = languagesRepository.getLocaleName(context)
            val availableLocales =
                languagesRepository
                    .getAvailableLocales(context)
                    .sortedBy { it.getDisplayLanguage(Locale.ENGLISH) }
                    .map { locale ->
                        LanguageOption(
                            locale.toLanguageTag(),
                            locale.getDisplayName(locale).replaceFirstChar {
                                // Only the first character is title-cased, using that locale's own
                                // rules. For example, French "français (France)" becomes "Français
                                // (France)", while names that already start in uppercase stay
                                // unchanged.
                                if (it.isLowerCase()) it.titlecase(locale) else it.toString()
                            },
                        )
                    }
            AvailableLanguages(availableLocales, currentLangName).right()
        } catch (e: Exception) {
            e.left()
        }
    }
}
