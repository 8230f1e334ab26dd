/*
 * Returns the settings' userPreferences unchanged inside Either.Right, so this use case never
 * yields a Left.
 */
package app.store

import app.settings2.UserSettings
import arrow.core.Either

class TimePatternSource(
    private val userSettings: UserSettings
) : GetTimePatternUseCase {

    override suspend operator fun invoke() =
        Either.Right(userSettings.userPreferences)

}
