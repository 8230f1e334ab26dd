/*
 * Serializable coordinate pair in which latitude and longitude may each be null.
 */
package eu.eldenia.features.valrovan.data.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LocationDTO(
    val latitude: Double?,
    val longitude: Double?
)
