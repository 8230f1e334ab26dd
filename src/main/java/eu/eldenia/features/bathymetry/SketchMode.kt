package eu.eldenia.features.bathymetry

import app.sensitivity.SensitivityLevel

/**
 * Several modes share one SensitivityLevel. Only mode reaches BottomSketchImpl, so modes with the
 * same level give the same grid size.
 */
sealed class SketchMode(
    val mode: SensitivityLevel
) {
    object DetailedSketchMode : SketchMode(SensitivityLevel.Detailed)
    object FastSketchMode : SketchMode(SensitivityLevel.Fast)
    object SecondaryDetailedSketchMode : SketchMode(SensitivityLevel.Detailed)
    object DefaultSketchMode : SketchMode(SensitivityLevel.Default)
    object SecondaryDefaultSketchMode : SketchMode(SensitivityLevel.Default)
    object TertiaryDetailedSketchMode : SketchMode(SensitivityLevel.Detailed)
}
