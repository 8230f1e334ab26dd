package app.settings

import app.settings2.UserSettings
import eu.eldenia.core.enums.Units
import kotlinx.coroutines.flow.Flow

/** The app's units, again at each change of them. */
class ObserveUnitsUseCase(private val settings: UserSettings) {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Result<Flow<Units>> = Result.success(settings.preferences as Flow<Units>)
}
