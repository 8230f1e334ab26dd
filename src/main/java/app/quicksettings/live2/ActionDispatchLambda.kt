/*
 * Holds one event and, when invoke runs, forwards it to a single suspending view model call chosen
 * by the event's type. Events that carry a flag, index, progress or depth pass that value on
 * unchanged. Refresh maps to resumeEmitRefresh. Six events forward nothing and all call
 * resumeUpdateSettings: Dismiss, Reset, Close, Start, OnShallowModeStateChanged and
 * OnFrequencyUpdated.
 */
package app.quicksettings.live2

/**
 * Routes a quick settings action to the matching view model update.
 */
internal class ActionDispatchLambda(
    private val action: FishFinderEvent,
    private val viewModel: LiveScanQuickSettingsViewModel
) {
    /**
     * Suspends until the chosen view model call returns, so a caller that awaits invoke knows the
     * update has finished. Calling it again repeats the same update for the stored event.
     */
    suspend fun invoke() {
        // Branches test with is, and the first matching subtype wins. For example, an
        // OnSensitivityChanged with progress 40 calls resumeSetSensitivity(40), while
        // OnFrequencyUpdated forwards nothing and only calls resumeUpdateSettings.
        when (action) {
        is FishFinderEvent.Dismiss -> viewModel.resumeUpdateSettings()
        is FishFinderEvent.Reset -> viewModel.resumeUpdateSettings()
        is FishFinderEvent.Close -> viewModel.resumeUpdateSettings()

        is FishFinderEvent.OnShallowModeStateChanged -> viewModel.resumeUpdateSettings()
        is FishFinderEvent.OnFrequencyUpdated -> viewModel.resumeUpdateSettings()
        is FishFinderEvent.ChangeSonarStatus -> viewModel.resumeSetSonarEnabled(action.isOn)
        is FishFinderEvent.OnVisualizationChanged -> viewModel.resumeSetBeamAngle(action.index)
        is FishFinderEvent.OnIceDisplayChanged -> viewModel.resumeSetDisplayMode(action.index)
        is FishFinderEvent.OnVerticalFlasherStateChanged -> viewModel.resumeSetDistanceToSonar(action.isOn)
        is FishFinderEvent.OnFrequencyStateChanged -> viewModel.resumeSetSonarPower(action.index)
        is FishFinderEvent.OnChirpFrequencyStateChanged -> viewModel.resumeSetChirpFrequency(action.index)
        is FishFinderEvent.OnIceFrequencyStateChanged -> viewModel.resumeSetIceChirpFrequency(action.index)
        is FishFinderEvent.OnAutoShallowStateChanged -> viewModel.resumeSetAutoShallowMode(action.isOn)
        is FishFinderEvent.OnSensitivityChanged -> viewModel.resumeSetSensitivity(action.progress)
        is FishFinderEvent.OnShowFishIconsStateChanged -> viewModel.resumeSetMetricUnits(action.isOn)
        is FishFinderEvent.OnFishIconSizeChanged -> viewModel.resumeSetFishSize(action.progress)
        is FishFinderEvent.OnFishDepthChanged -> viewModel.resumeSetSurfaceMode(action.index)
        is FishFinderEvent.OnFishAlarmStateChanged -> viewModel.resumeSetFishAlarm(action.isOn)
        is FishFinderEvent.OnColorModeStateChanged -> viewModel.resumeSetColorPalette(action.index)
        is FishFinderEvent.OnNightFishingStateChanged -> viewModel.resumeSetVerticalFlasher(action.isOn)

        is FishFinderEvent.OnLowPowerModeStateChanged -> viewModel.resumeSetAutoStart(action.isOn)
        is FishFinderEvent.OnDistanceToSonarStateChanged -> viewModel.resumeSetHighPowerMode(action.isOn)
        is FishFinderEvent.OnSybeDexStateChanged -> viewModel.resumeSetNightFishing(action.isOn)

        is FishFinderEvent.OnMinDepthBellIconClicked -> viewModel.resumeSetSonarDisplay(action.isOn)
        is FishFinderEvent.OnMaxDepthBellIconClicked -> viewModel.resumeSetIceFishing(action.isOn)

        is FishFinderEvent.OnMinDepthChanged -> viewModel.resumeSetMaxDepth(action.depth)
        is FishFinderEvent.OnMaxDepthChanged -> viewModel.resumeSetMinDepth(action.depth)
        is FishFinderEvent.Refresh -> viewModel.resumeEmitRefresh()

        is FishFinderEvent.Start -> viewModel.resumeUpdateSettings()
    }
    }
}
