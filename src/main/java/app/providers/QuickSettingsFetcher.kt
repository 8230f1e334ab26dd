package app.providers

import app.livescan.LiveScanQuickSettingsSource
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import app.result.ResultFactory

class QuickSettingsFetcher(
    private val repository: LiveScanQuickSettingsSource,
) : ProviderModule<LiveScanQuickSettings> {

    /**
     * Always a success result. Anything thrown by getFirstSetting propagates to the caller
     * instead.
     */
    override suspend fun invoke(): ResultFactory<LiveScanQuickSettings> {
        return ResultFactory.success(repository.getFirstSetting())
    }
}
