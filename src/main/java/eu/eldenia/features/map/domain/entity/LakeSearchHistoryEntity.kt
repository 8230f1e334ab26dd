/*
 * Holds one lake search history entry: a title, an optional region, bounding-box extents and a
 * center latitude and longitude.
 */
package eu.eldenia.features.map.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Property names become the serialized field names, so renaming one changes the serialized format.
 */
@Serializable
@Keep
data class LakeSearchHistoryEntity(
    val title: String,
    val region: String?,
    val maxX: Double,
    val maxY: Double,
    val minX: Double,
    val minY: Double,
    val centerLatitude: Double,
    val centerLongitude: Double,
)
