/*
 * Serializable boat ramp and onshore fishing spot counts, where each count defaults to null when
 * absent.
 */
package eu.eldenia.features.valrovan.data.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WaterSpotInfoEntity(
    val boatRampsCount: Int? = null,
    val onshoreFishingSpotsCount: Int? = null,
)
