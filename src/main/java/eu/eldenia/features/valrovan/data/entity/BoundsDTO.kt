/*
 * Rectangular bounds as nullable minimum and maximum X and Y values.
 */
package eu.eldenia.features.valrovan.data.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BoundsDTO(
    val minX: Double?,
    val maxX: Double?,
    val minY: Double?,
    val maxY: Double?
)
