package app.store

import app.result.Result
import app.result.success
import app.settings2.UserSettings
import eu.eldenia.core.enums.Units
import kotlinx.coroutines.flow.Flow

/** The user's units as they change, from the user's settings; the flow starts with the units set now. */
class ObserveUnits(private val settings: UserSettings) : ScanEventRepository {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Result<Flow<Units>> = success(settings.preferences as Flow<Units>)
}
