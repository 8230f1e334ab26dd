/*
 * Defines a closed set of fish-finder settings events: five payload-free commands, plus data
 * classes that each carry one value, which is a Boolean toggle, an Int index or depth, a Float
 * progress, or a SonarFrequency.
 */
package app.quicksettings.live2

import app.device5.SonarFrequency

/**
 * Because every subclass is declared inside this sealed class, a `when` over it can be exhaustive
 * without `else`, and adding a subclass forces each such `when` to handle it.
 */
sealed class FishFinderEvent {

    /**
     * Singleton objects have no payload and compare by identity.
     */
    object Start : FishFinderEvent()
    object Close : FishFinderEvent()
    object Reset : FishFinderEvent()
    object Refresh : FishFinderEvent()
    object Dismiss : FishFinderEvent()

    /**
     * Data classes compare by value, so two events with equal `isOn` are equal.
     */
    data class ChangeSonarStatus(val isOn: Boolean) : FishFinderEvent()
    data class OnSybeDexStateChanged(val isOn: Boolean) : FishFinderEvent()
    data class OnLowPowerModeStateChanged(val isOn: Boolean) : FishFinderEvent()
    data class OnDistanceToSonarStateChanged(val isOn: Boolean) : FishFinderEvent()
    data class OnAutoShallowStateChanged(val isOn: Boolean) : FishFinderEvent()
    data class OnShallowModeStateChanged(val frequency: SonarFrequency) : FishFinderEvent()
    data class OnMinDepthBellIconClicked(val isOn: Boolean) : FishFinderEvent()
    data class OnMaxDepthBellIconClicked(val isOn: Boolean) : FishFinderEvent()
    data class OnNightFishingStateChanged(val isOn: Boolean) : FishFinderEvent()
    /**
     * Nothing here checks that the index lies within a valid range.
     */
    data class OnIceDisplayChanged(val index: Int) : FishFinderEvent()
    data class OnFishAlarmStateChanged(val isOn: Boolean) : FishFinderEvent()
    data class OnShowFishIconsStateChanged(val isOn: Boolean) : FishFinderEvent()
    data class OnVerticalFlasherStateChanged(val isOn: Boolean) : FishFinderEvent()

    data class OnChirpFrequencyStateChanged(val index: Int) : FishFinderEvent()
    data class OnFrequencyStateChanged(val index: Int) : FishFinderEvent()
    data class OnIceFrequencyStateChanged(val index: Int) : FishFinderEvent()
    data class OnColorModeStateChanged(val index: Int) : FishFinderEvent()
    data class OnVisualizationChanged(val index: Int) : FishFinderEvent()
    data class OnFrequencyUpdated(val frequency: SonarFrequency) : FishFinderEvent()
    data class OnFishDepthChanged(val index: Int) : FishFinderEvent()
    /**
     * The progress value is not clamped.
     */
    data class OnFishIconSizeChanged(val progress: Float) : FishFinderEvent()

    /**
     * Nothing here enforces that the minimum depth stays at or below the maximum depth.
     */
    data class OnMinDepthChanged(val depth: Int) : FishFinderEvent()
    data class OnMaxDepthChanged(val depth: Int) : FishFinderEvent()
    data class OnSensitivityChanged(val progress: Float) : FishFinderEvent()
}
