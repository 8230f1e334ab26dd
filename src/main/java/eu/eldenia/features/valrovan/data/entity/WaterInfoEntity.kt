/*
 * Holds one water's details for kotlinx.serialization; every field defaults to null, so a missing
 * key decodes to null, and nearbyWaters nests this same type.
 */
package eu.eldenia.features.valrovan.data.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WaterInfoEntity(
    val waterId: Long? = null,
    val name: String? = null,
    val slug: String? = null,
    val region: String? = null,
    val coverage: Long? = null,
    val bbox: List<List<Double>>? = null,
    val has2DBathymetry: Boolean? = null,
    val has3DBathymetry: Boolean? = null,
    val thumbnailUrl: String? = null,
    val area: Long? = null,
    val shoreline: Long? = null,
    val point: List<Double>? = null,
    val hasHardness: Boolean? = null,
    val hardnessCoverage: Long? = null,
    val nearbyWaters: List<WaterInfoEntity>? = null,
    val popularityType: String? = null,
)
