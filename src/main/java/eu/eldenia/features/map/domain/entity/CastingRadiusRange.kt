/*
 * Gives a range value with its units, defaulting to 90 metric.
 */
package eu.eldenia.features.map.domain.entity

import androidx.annotation.Keep
import eu.eldenia.core.enums.Units

@Keep
data class CastingRadiusRange(
    val value: Float = 90f,
    val units: Units = Units.METRIC
)
