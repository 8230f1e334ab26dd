/*
 * Turns device and display settings into small integer indexes through the ValueResolver methods.
 * Each method is a pure mapping with no state, and some settings fold several values into one
 * index.
 */
package app.feature.providers

import device.ColorMode
import app.device5.SonarFrequency
import app.device5.Visualization
import app.display2.DisplayMode
import app.display2.FishDepth
import app.display2.FishSize

class SettingsIndexMapper: ValueResolver {
    override fun mapVisualization(visualization: Visualization): Int {
        return when (visualization) {
            // DETAILED and ICE_HOLE share index 0, so this index alone cannot tell them apart.
            Visualization.DETAILED, Visualization.ICE_HOLE -> 0
            Visualization.BASIC -> 1
        }
    }

    override fun mapColorMode(colorMode: ColorMode): Int {
        return when (colorMode) {
            ColorMode.CLASSIC -> 0
            ColorMode.DAY -> 1
            ColorMode.NIGHT -> 2
        }
    }

    override fun mapSonarFrequency(frequency: SonarFrequency): Int {
        return when (frequency) {
            // HIGH, CHIRP_MID and CHIRP_ICE_NARROW all give 1 and CHIP_NARROW gives 2. Through
            // else, every other frequency gives 0, including any constant added to SonarFrequency
            // later.
            SonarFrequency.HIGH,
                SonarFrequency.CHIRP_MID,
                SonarFrequency.CHIRP_ICE_NARROW,
                -> 1
            SonarFrequency.CHIP_NARROW -> 2
            else -> 0
        }
    }

    override fun mapDisplayMode(display: DisplayMode): Int {
        return when (display) {
            DisplayMode.FLASHER -> 0
            DisplayMode.MAP -> 1
        }
    }

    override fun mapFishDepth(fishDepth: FishDepth): Int {
        return when (fishDepth) {
            FishDepth.OFF -> 0
            FishDepth.SURFACE -> 1
            FishDepth.BOTTOM -> 2
        }
    }

    override fun mapFishSize(fishSize: FishSize): Int {
        return when (fishSize) {
            // The order runs from large to small, so LARGE is 0 and SMALL is 2, the reverse of
            // alphabetical.
            FishSize.LARGE -> 0
            FishSize.MEDIUM -> 1
            FishSize.SMALL -> 2
        }
    }

    companion object
}
