/*
 * Raw water record returned by WaterAreaApiTriton and mapped to WaterInfo in the repository; @Keep
 * stops shrinking from removing or renaming its fields.
 */
package eu.eldenia.app.feature.lakecard.data.entity

import androidx.annotation.Keep

@Keep
data class WaterInfoEntity(
    val waterId: Long,
    val name: String,
    val slug: String,
    val region: String,
    val area: Long,
    val coverage: Long,
    val hardnessCoverage: Long,
    val shoreline: Long,
    val has3DBathymetry: Boolean,
    val has2DBathymetry: Boolean,
    val hasHardness: Boolean,
    val point: List<Double>
)
