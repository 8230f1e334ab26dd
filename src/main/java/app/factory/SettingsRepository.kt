/*
 * Passes fetchAll, fetchLatest and saveSettings straight to SettingsStore, with no Result
 * wrapping, so store exceptions reach the caller unchanged.
 */
package app.factory

import app.quadadex.WelmeNoSettings
import app.controller.DataRepository
import welmeno.data.SettingsStore

class SettingsRepository(
    val dataSource: SettingsStore
) : DataRepository {

    override suspend fun fetchAll() = dataSource.fetchAll()

    override suspend fun fetchLatest() = dataSource.fetchLatest()

    override suspend fun saveSettings(data: WelmeNoSettings) {
        dataSource.save(data)
    }
}
