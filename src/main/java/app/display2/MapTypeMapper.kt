/*
 * Maps scan modes to and from integer ordinals, to sketch-mode views and to drawable icons.
 * BathymetryType is an import alias of ScanMode, so toBathymetryType returns its receiver's own
 * constant.
 */
package app.display2

import androidx.annotation.DrawableRes
import app.display2.ScanMode
import app.display2.ScanMode as BathymetryType
import eu.eldenia.features.bathymetry.SketchMode
import eu.eldenia.fishdeeper.R

object MapTypeMapper {

fun toOrdinal(scanMode: ScanMode): Int {
    return scanMode.ordinal
}

/**
 * Reverses toOrdinal by comparing the value with each mode's ordinal in turn; any integer matching
 * no listed mode, such as -1, gives null.
 */
fun fromOrdinal(value: Int): ScanMode? {
    return when (value) {
        toOrdinal(ScanMode.Standard) -> ScanMode.Standard
        toOrdinal(ScanMode.Ice) -> ScanMode.Ice
        toOrdinal(ScanMode.Boat) -> ScanMode.Boat
        toOrdinal(ScanMode.Onshore) -> ScanMode.Onshore
        toOrdinal(ScanMode.WelmeNo) -> ScanMode.WelmeNo
        toOrdinal(ScanMode.DeeperWelmeNo) -> ScanMode.DeeperWelmeNo
        else -> null
    }
}

/**
 * Every mode gets its own sketch mode, and a null mode falls back to DefaultMode, the same result
 * as Standard.
 */
fun toBathymetryView(scanMode: ScanMode?): SketchMode = when (scanMode) {
    ScanMode.Standard -> SketchMode.DefaultMode
    ScanMode.Ice -> SketchMode.DefaultSketchMode
    ScanMode.Boat -> SketchMode.FastMode
    ScanMode.Onshore -> SketchMode.DetailedFastMode
    ScanMode.WelmeNo -> SketchMode.DetailedMode
    ScanMode.DeeperWelmeNo -> SketchMode.DetailedSketchMode
    null -> SketchMode.DefaultMode
}
}

/**
 * Each branch returns the matching constant of the same enum, so for Boat the result is Boat
 * itself.
 */
fun ScanMode.toBathymetryType(): BathymetryType = when (this) {
    ScanMode.Standard -> BathymetryType.Standard
    ScanMode.Ice -> BathymetryType.Ice
    ScanMode.Boat -> BathymetryType.Boat
    ScanMode.Onshore -> BathymetryType.Onshore
    ScanMode.WelmeNo -> BathymetryType.WelmeNo
    ScanMode.DeeperWelmeNo -> BathymetryType.DeeperWelmeNo
}

/**
 * Picks a 24dp glyph for each mode, for example the bait-boat glyph for WelmeNo and the drone
 * glyph for DeeperWelmeNo.
 */
@DrawableRes
fun ScanMode.getIconRes(): Int = when (this) {
    ScanMode.Standard -> R.drawable.ic_glyphs_general_standard_scan_24dp
    ScanMode.Ice -> R.drawable.ic_glyphs_general_ice_fishing_24dp
    ScanMode.Boat -> R.drawable.ic_glyphs_general_boat_24dp
    ScanMode.Onshore -> R.drawable.ic_glyphs_general_onshore_24dp
    ScanMode.WelmeNo -> R.drawable.ic_glyphs_general_bait_boat_24dp
    ScanMode.DeeperWelmeNo -> R.drawable.ic_glyphs_general_drone_24dp
}
