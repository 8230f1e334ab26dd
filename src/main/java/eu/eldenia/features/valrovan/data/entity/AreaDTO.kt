/*
 * Serializable area record whose id, title, distance, bounds and location may each be null.
 */
package eu.eldenia.features.valrovan.data.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AreaDTO(
    val id: Long?,
    val title: String?,
    val distance: Long?,
    val box: BoundsDTO?,
    val location: LocationDTO?,
)
