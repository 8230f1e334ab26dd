/*
 * Selects the sensitivity level, and with it the native grid size, used for a bottom sketch.
 */
package eu.eldenia.features.bathymetry

import app.sensitivity.SensitivityLevel

/**
 * Three objects map to Detailed and two to Default, so modes that share a level build the same
 * grid.
 */
sealed class SketchMode(
    val mode: SensitivityLevel
) {
    object DetailedSketchMode : SketchMode(SensitivityLevel.Detailed)
    object FastMode : SketchMode(SensitivityLevel.Fast)
    object DetailedMode : SketchMode(SensitivityLevel.Detailed)
    object DefaultSketchMode : SketchMode(SensitivityLevel.Default)
    object DefaultMode : SketchMode(SensitivityLevel.Default)
    object DetailedFastMode : SketchMode(SensitivityLevel.Detailed)
}
