package app.store

import app.location2.PreferencesStore
import arrow.core.Either
import kotlinx.coroutines.flow.map

/**
 * Provides the time format pattern that matches the user's clock setting.
 */
class TimeFormatter(
    private val preferencesRepository: PreferencesStore
) : GetTimeFormatUseCase {

    /**
     * Maps the repository's 24-hour flag to a time format pattern:
     * - 24-hour → "HH:mm"
     * - 12-hour with [hideAmPm] → "h:mm"
     * - 12-hour otherwise → "h:mm a"
     */
    override suspend operator fun invoke(hideAmPm: Boolean) =
        Either.Right(
            preferencesRepository.preferences.map { use24HourFormat ->
                when {
                    // The 24-hour flag is checked first, so hideAmPm only affects the 12-hour
                    // patterns.
                    use24HourFormat -> "HH:mm"
                    // Without "a" no AM/PM marker is shown, for example "9:05".
                    hideAmPm -> "h:mm"
                    else -> "h:mm a"
                }
            }
        )

}
