package app.livescan

import app.datasource.LiveScanQuickSettingsSource
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings

class LiveScanRepository(
    private val dataSource: LiveScanQuickSettingsSource,
) : LiveScanQuickSettingsRepository {

    /**
     * Nullable, unlike getSecondSetting, whose non-null result is the data source's default
     * settings.
     */
    override suspend fun getFirstSetting(): LiveScanQuickSettings? {
        return dataSource.loadQuickSettings()
    }

    override suspend fun getSecondSetting(): LiveScanQuickSettings {
        return dataSource.loadDefaultQuickSettings()
    }

    override suspend fun saveSettings(settings: LiveScanQuickSettings) {
        dataSource.saveQuickSettings(settings)
    }
}
