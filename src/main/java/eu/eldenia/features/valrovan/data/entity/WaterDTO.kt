/*
 * Describes one body of water as decoded by kotlinx.serialization; every field accepts null.
 */
package eu.eldenia.features.valrovan.data.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only popularityType has a default, so only it may be omitted from input.
 */
@Serializable
@Keep
data class WaterDTO(
    val id: Int?,
    val title: String?,
    val distance: Long?,
    val box: BoundsDTO?,
    val location: LocationDTO?,
    val waterId: Long?,
    val region: String?,
    val coverage: Long?,
    val bathymetryAvailable: Boolean?,
    val thumbnailUrl: String?,
    val has3DBathymetry: Boolean?,
    val popularityType: String? = null,
)
