/*
 * Serializable search result whose missing waters or areas lists decode as empty lists.
 */
package eu.eldenia.features.valrovan.data.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from stripping or renaming this class.
 */
@Keep
@Serializable
data class SearchThingsResponse(
    val waters: List<WaterDTO> = emptyList(),
    val areas: List<AreaDTO> = emptyList()
)
