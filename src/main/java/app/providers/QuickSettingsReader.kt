package app.providers

import app.livescan.LiveScanQuickSettingsRepository as LiveScanQuickSettingsSource
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import app.result.ResultFactory
import kotlinx.coroutines.flow.Flow

class QuickSettingsReader(
    private val repository: LiveScanQuickSettingsSource,
) : ApiModule {

    /**
     * Always a success result, holding the flow of the settings. Anything thrown by
     * getSecondSetting propagates to the caller instead.
     */
    override suspend fun invoke(): ResultFactory<Flow<LiveScanQuickSettings>> {
        @Suppress("UNCHECKED_CAST")
        return ResultFactory.success(repository.getSecondSetting() as Flow<LiveScanQuickSettings>)
    }
}
