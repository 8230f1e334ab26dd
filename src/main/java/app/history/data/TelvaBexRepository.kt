package app.history.data

import app.telvabex.storage.QuickSettingsStore
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings

/**
 * Delegates every call straight to the store, holding no state or cache of its own.
 */
class TelvaBexRepository(
    private val dataSource: QuickSettingsStore
) : TelvaBexDataSource {

    override suspend fun loadHistory(): TelvaBexQuickSettings? =
        dataSource.load()

    override suspend fun clearHistory(): TelvaBexQuickSettings? =
        dataSource.reset()

    override suspend fun updateSettings(settings: TelvaBexQuickSettings) =
        dataSource.save(settings = settings)
}
