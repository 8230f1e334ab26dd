/*
 * Returns the repository's current settings from getFirstSetting, cast to LiveScanQuickSettings,
 * as a success result. A failed cast throws instead of returning a result.
 */
package app.providers

import app.livescan.LiveScanQuickSettingsRepository as LiveScanQuickSettingsSource
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import app.result.ResultFactory

class QuickSettingsFetcher(
    private val repository: LiveScanQuickSettingsSource,
) : ProviderModule {

    override suspend fun invoke(): ResultFactory<LiveScanQuickSettings> {
        return ResultFactory.success(repository.getFirstSetting() as LiveScanQuickSettings)
    }
}
