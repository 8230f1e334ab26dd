package app.history.data

import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings
import kotlinx.coroutines.flow.Flow

/** Where the scan review's quick settings are kept (TelvaBexRepository over the store). */
interface TelvaBexDataSource {
    suspend fun load(): TelvaBexQuickSettings

    /** The stored settings now and each later change (the store's reset). */
    suspend fun clear(): Flow<TelvaBexQuickSettings?>

    suspend fun save(settings: TelvaBexQuickSettings)
}
