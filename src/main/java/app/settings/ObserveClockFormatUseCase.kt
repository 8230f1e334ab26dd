package app.settings

import app.location2.PreferencesStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The scan header's clock pattern, again at each change of the app's 24-hour setting: "HH:mm" or
 * "hh:mm a", with ":ss" after the minutes when [invoke] is asked for seconds.
 */
class ObserveClockFormatUseCase(private val dateTimeSettings: PreferencesStore) {

    operator fun invoke(withSeconds: Boolean): Result<Flow<String?>> {
        val minutes = if (withSeconds) "mm:ss" else "mm"
        return Result.success(
            dateTimeSettings.preferences.map { use24Hour -> if (use24Hour == true) "HH:$minutes" else "hh:$minutes a" }
        )
    }
}
