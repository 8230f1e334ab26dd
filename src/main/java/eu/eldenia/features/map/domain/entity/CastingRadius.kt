/*
 * Pairs an on/off flag, on by default, with a default range.
 */
package eu.eldenia.features.map.domain.entity

import androidx.annotation.Keep

@Keep
data class CastingRadius(
    val isOn: Boolean = true,
    val range: CastingRadiusRange = CastingRadiusRange()
)
