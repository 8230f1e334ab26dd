/*
 * Models the lake search reply as waters and areas, each with a title, distance, bounding box and
 * location; @Keep keeps these classes and their names through code shrinking.
 */
package eu.eldenia.features.map.domain.entity

import androidx.annotation.Keep

@Keep
data class LakeResponse(val waters: List<Water>, val areas: List<Area>) {

    /**
     * Only water entries carry a coverage value and a region, and the region may be null.
     */
    @Keep
    data class Water(
        val title: String,
        val distance: Long,
        val region: String?,
        val coverage: Long,
        val box: Bounds,
        val location: Location,
    )

    @Keep
    data class Area(
        val title: String,
        val distance: Long,
        val box: Bounds,
        val location: Location,
    )

    @Keep
    data class Bounds(
        val minX: Double,
        val maxX: Double,
        val minY: Double,
        val maxY: Double,
    )

    @Keep
    data class Location(val latitude: Double, val longitude: Double)
}
