/*
 * Adapts a QuickSettingsStore to TelvaBexDataSource by passing each call through and casting the
 * store's results. Load throws ClassCastException on another stored type. The Flow cast is
 * unchecked, so a mismatch surfaces only when elements are collected.
 */
package app.history.data

import app.telvabex.storage.QuickSettingsStore
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings
import kotlinx.coroutines.flow.Flow

class TelvaBexRepository(
    private val dataSource: QuickSettingsStore
) : TelvaBexDataSource {

    override suspend fun load(): TelvaBexQuickSettings =
        dataSource.load() as TelvaBexQuickSettings

    @Suppress("UNCHECKED_CAST")
    override suspend fun clear(): Flow<TelvaBexQuickSettings?> =
        dataSource.reset() as Flow<TelvaBexQuickSettings?>

    override suspend fun save(settings: TelvaBexQuickSettings) {
        dataSource.save(settings)
    }
}
