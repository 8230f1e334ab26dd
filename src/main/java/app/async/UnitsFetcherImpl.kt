/*
 * Reads the unit setting from user settings and wraps it in a Result, turning any thrown error
 * into a Failure instead of letting it propagate.
 */
package app.async

import app.error2.ErrorCauseWrapper
import app.result.Result
import app.settings2.UserSettings
import eu.eldenia.core.enums.Units

internal class UnitsFetcherImpl(private val appSettingsRepository: UserSettings) : SuspendAction {

    override suspend operator fun invoke(): Result<Units> =
        try {
            Result.Success(appSettingsRepository.getUnits())
        } catch (e: Throwable) {
            Result.Failure(ErrorCauseWrapper(e))
        }
}
