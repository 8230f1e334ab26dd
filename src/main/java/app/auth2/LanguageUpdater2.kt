/*
 * Builds a localized context for the given language through the locale helper, waits one second,
 * and returns Right on success or the thrown exception as Left.
 */
package app.auth2

import android.content.Context
import app.location2.LocaleHelper
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.delay

internal class LanguageUpdater2(
    private val context: Context,
    private val languageRepository: LocaleHelper,
) : ILanguageUpdater2 {

    override suspend fun updateResourcesByLanguage(language: String): Either<Exception, Unit> = try {
        languageRepository.createLocalizedContext(context, language)
        // Pause for one second after applying the language
        delay(1000)
        Unit.right()
    } catch (e: Exception) {
        // Any Exception from the helper or the delay is returned to the caller as Left instead of
        // propagating.
        e.left()
    }
}
