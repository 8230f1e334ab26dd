/*
 * Holds the sonar display settings as an immutable value and derives the flags the renderer reads.
 * Ice scan mode hides fish icons and is required before the flasher display counts as active.
 */
package sonar.render2

import device.ColorMode
import app.display2.DisplayMode
import app.display2.FishDepth
import app.display2.FishSize
import app.display2.ScanMode

public data class DrawModel(
    private val sensitivity: Float = 50F,
    public val showFishIcons: Boolean = true,
    public val iceFishingDisplay: DisplayMode = DisplayMode.FLASHER,
    public val scanMode: ScanMode = ScanMode.Standard,
    public val colorMode: ColorMode = ColorMode.CLASSIC,
    public val fishSize: FishSize = FishSize.SMALL,
    public val fishDepth: FishDepth = FishDepth.SURFACE,

    public val showVerticalFlasher: Boolean = true
) {
    public val isFishIconsShown: Boolean get() = showFishIcons && !isIceFishing
    public val isIceFishing: Boolean get() = scanMode == ScanMode.Ice
    public val isFlasherDisplay: Boolean get() = iceFishingDisplay == DisplayMode.FLASHER && isIceFishing
    /**
     * Stored on a 0 to 100 scale, so the default 50 yields 0.5.
     */
    public val sensitivityPercent: Float
        get() = sensitivity / 100F

    public val isShowVerticalFlasher: Boolean get()= showVerticalFlasher
}
