package app.auth2

import arrow.core.Either

/** Applies the given language to the app's resources. */
interface ILanguageUpdater2 {
    suspend fun updateResourcesByLanguage(language: String): Either<Exception, Unit>
}
