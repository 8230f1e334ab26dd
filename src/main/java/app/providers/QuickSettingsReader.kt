package app.providers

import app.livescan.LiveScanQuickSettingsSource
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import app.result.ResultFactory

class QuickSettingsReader(
    private val repository: LiveScanQuickSettingsSource,
) : ApiModule<LiveScanQuickSettings?> {

    /**
     * Always a success result, possibly holding null. Anything thrown by getSecondSetting
     * propagates to the caller instead.
     */
    override suspend fun invoke(): ResultFactory<LiveScanQuickSettings?> {
        return ResultFactory.success(repository.getSecondSetting())
    }
}
