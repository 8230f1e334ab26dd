/*
 * Adapts a LiveScanQuickSettingsSource to the LiveScanQuickSettingsRepository interface: each
 * method hands straight off to the source, and the two reads cast what it returns to the settings
 * types.
 */
package app.livescan

import app.quicksettings.live.LiveScanQuickSettingsSource
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import kotlinx.coroutines.flow.Flow

class LiveScanRepository(
    private val dataSource: LiveScanQuickSettingsSource,
) : LiveScanQuickSettingsRepository {

    /**
     * The stored settings; getSecondSetting gives the flow that follows them as they change.
     */
    override suspend fun getFirstSetting(): LiveScanQuickSettings? {
        // The cast to a nullable type lets a null from the source pass through, but a non-null
        // value of another type throws ClassCastException.
        return dataSource.loadQuickSettings() as LiveScanQuickSettings?
    }

    override suspend fun getSecondSetting(): Flow<LiveScanQuickSettings> {
        // Only the Flow itself is checked by this cast, so elements of another type fail later,
        // when the flow is collected.
        @Suppress("UNCHECKED_CAST")
        return dataSource.loadDefaultQuickSettings() as Flow<LiveScanQuickSettings>
    }

    override suspend fun saveSettings(settings: LiveScanQuickSettings) {
        dataSource.saveQuickSettings(settings)
    }
}
