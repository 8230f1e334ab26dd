package app.quicksettings.live2

/**
 * Routes a quick settings action to the matching view model update.
 */
private class ActionDispatchLambda(
    private val action: QuickSettingsAction,
    private val viewModel: LiveScanQuickSettingsViewModel
) {
    /**
     * Every branch makes exactly one view model call, so each action causes one update before this
     * returns.
     */
    suspend fun invoke() {
        // Dismiss, Reset, Close, Start, and the shallow-mode and frequency-updated actions use no
        // payload here and only refresh settings. Refresh emits a refresh instead of reloading.
        // Every other action passes its own payload (isOn, index, progress or depth) to a single
        // view model setter, with no further checks on that value.
        when (action) {
        is QuickSettingsAction.Dismiss -> viewModel.resumeUpdateSettings()
        is QuickSettingsAction.Reset -> viewModel.resumeUpdateSettings()
        is QuickSettingsAction.Close -> viewModel.resumeUpdateSettings()

        is QuickSettingsAction.OnShallowModeStateChanged -> viewModel.resumeUpdateSettings()
        is QuickSettingsAction.OnFrequencyUpdated -> viewModel.resumeUpdateSettings()
        is QuickSettingsAction.ChangeSonarStatus -> viewModel.resumeSetSonarEnabled(action.isOn)
        is QuickSettingsAction.OnVisualizationChanged -> viewModel.resumeSetBeamAngle(action.index)
        is QuickSettingsAction.OnIceDisplayChanged -> viewModel.resumeSetDisplayMode(action.index)
        is QuickSettingsAction.OnVerticalFlasherStateChanged -> viewModel.resumeSetDistanceToSonar(action.isOn)
        is QuickSettingsAction.OnFrequencyStateChanged -> viewModel.resumeSetSonarPower(action.index)
        is QuickSettingsAction.OnChirpFrequencyStateChanged -> viewModel.resumeSetChirpFrequency(action.index)
        is QuickSettingsAction.OnIceFrequencyStateChanged -> viewModel.resumeSetIceChirpFrequency(action.index)
        is QuickSettingsAction.OnAutoShallowStateChanged -> viewModel.resumeSetAutoShallowMode(action.isOn)
        is QuickSettingsAction.OnSensitivityChanged -> viewModel.resumeSetSensitivity(action.progress)
        is QuickSettingsAction.OnShowFishIconsStateChanged -> viewModel.resumeSetMetricUnits(action.isOn)
        is QuickSettingsAction.OnFishIconSizeChanged -> viewModel.resumeSetFishSize(action.progress)
        is QuickSettingsAction.OnFishDepthChanged -> viewModel.resumeSetSurfaceMode(action.index)
        is QuickSettingsAction.OnFishAlarmStateChanged -> viewModel.resumeSetFishAlarm(action.isOn)
        is QuickSettingsAction.OnColorModeStateChanged -> viewModel.resumeSetColorPalette(action.index)
        is QuickSettingsAction.OnNightFishingStateChanged -> viewModel.resumeSetVerticalFlasher(action.isOn)

        is QuickSettingsAction.OnLowPowerModeStateChanged -> viewModel.resumeSetAutoStart(action.isOn)
        is QuickSettingsAction.OnDistanceToSonarStateChanged -> viewModel.resumeSetHighPowerMode(action.isOn)
        is QuickSettingsAction.OnSybeDexStateChanged -> viewModel.resumeSetNightFishing(action.isOn)

        is QuickSettingsAction.OnMinDepthBellIconClicked -> viewModel.resumeSetSonarDisplay(action.isOn)
        is QuickSettingsAction.OnMaxDepthBellIconClicked -> viewModel.resumeSetIceFishing(action.isOn)

        is QuickSettingsAction.OnMinDepthChanged -> viewModel.resumeSetMaxDepth(action.depth)
        is QuickSettingsAction.OnMaxDepthChanged -> viewModel.resumeSetMinDepth(action.depth)
        is QuickSettingsAction.Refresh -> viewModel.resumeEmitRefresh()

        is QuickSettingsAction.Start -> viewModel.resumeUpdateSettings()
    }
    }
}
