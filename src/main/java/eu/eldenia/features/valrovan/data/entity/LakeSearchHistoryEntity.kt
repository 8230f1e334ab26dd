/*
 * Serializable record of one past lake search, with an id, title, optional region, min/max X and Y
 * extents, center coordinates and a water flag.
 */
package eu.eldenia.features.valrovan.data.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LakeSearchHistoryEntity(
    val id: Long,
    val title: String,
    val region: String?,
    val maxX: Double,
    val maxY: Double,
    val minX: Double,
    val minY: Double,
    val centerLatitude: Double,
    val centerLongitude: Double,
    val isWater: Boolean,
)
