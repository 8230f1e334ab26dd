/*
 * Holds one immutable set of live-scan quick settings: sonar state, frequency choices for the pro,
 * chirp, ice-chirp and start modes, fish display and alarm options, colour and power modes, and
 * depth limits. Every field has a default, so constructing it with no arguments gives the starting
 * set.
 */
package eu.eldenia.app.quicksettings.live.domain.entity

import androidx.annotation.Keep
import device.ColorMode
import app.device5.SonarFrequency
import app.device5.Visualization
import app.display2.DisplayMode
import app.display2.FishDepth
import app.display2.FishSize

@Keep
data class LiveScanQuickSettings(
    val isSonarOn: Boolean = true,
    val visualization: Visualization = Visualization.DETAILED,
    val isVerticalFlasherOn: Boolean = true,
    val proFrequency: SonarFrequency = SonarFrequency.LOW,
    val chirpFrequency: SonarFrequency = SonarFrequency.CHIP_NARROW,
    val iceChirpFrequency: SonarFrequency = SonarFrequency.CHIRP_ICE_NARROW,
    val startFrequency: SonarFrequency = SonarFrequency.START,
    val iceFishingDisplay: DisplayMode = DisplayMode.FLASHER,
    val isAutoShallowModeOn: Boolean = false,
    val isAutoShallowModeOnPro1: Boolean = true,
    val sensitivity: Float = 50f,
    val showFishIcons: Boolean = true,
    val fishSize: FishSize = FishSize.SMALL,
    val fishDepth: FishDepth = FishDepth.OFF,
    val isFishAlarmOn: Boolean = false,
    val colorMode: ColorMode = ColorMode.CLASSIC,
    val isNightFishingOn: Boolean = false,
    val isLowPowerModeOn: Boolean = false,
    val isShowDistanceToSonarOn: Boolean = true,
    val isSybeDexOn: Boolean = false,
    val minDepthEnabled: Boolean = true,
    val maxDepthEnabled: Boolean = true,
    val minDepth: Int = 1,
    val maxDepth: Int = 99
)
