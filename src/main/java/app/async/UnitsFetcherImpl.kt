package app.async

import app.error2.ErrorCauseWrapper
import app.settings2.UserSettings
import h.a
import h.b
import h.c

internal class UnitsFetcherImpl(private val appSettingsRepository: UserSettings) : UnitsFetcher {

    /**
     * Any Throwable from getUnits ends up in the wrapped failure branch instead of propagating to
     * the caller.
     */
    override suspend operator fun invoke() =
        try {
            c(appSettingsRepository.getUnits())
        } catch (e: Throwable) {
            val errorCause = a(e)
            b(ErrorCauseWrapper(errorCause))
        }
}
