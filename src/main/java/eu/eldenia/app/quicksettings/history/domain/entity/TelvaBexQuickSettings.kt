/*
 * Holds one set of quick-settings values; every field has a default, so a no-argument instance
 * gives the starting values.
 */
package eu.eldenia.app.quicksettings.history.domain.entity

import androidx.annotation.Keep
import device.ColorMode
import app.display2.FishDepth
import app.display2.FishSize

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class TelvaBexQuickSettings(
    val sensitivity: Float = 50f,
    val showFishIcons: Boolean = false,
    val fishSize: FishSize = FishSize.SMALL,
    val fishDepth: FishDepth = FishDepth.OFF,
    val colorMode: ColorMode = ColorMode.CLASSIC,
    val playbackSpeed: Int = 0,
)
