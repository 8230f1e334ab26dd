/*
 * Holds a lake search reply as two lists, waters and areas. Each entry carries a title, a
 * distance, a bounding box and a point, and waters add a coverage and an optional region.
 */
package eu.eldenia.app.feature.cidregistry.search.model

data class LakeResponse(
    val waters: List<Water>,
    val areas: List<Area>,
) {

    data class Water(
        val title: String,
        val distance: Long,
        val region: String?,
        val coverage: Long,
        val box: Bounds,
        val location: Location
    )

    data class Area(
        val title: String,
        val distance: Long,
        val box: Bounds,
        val location: Location
    )

    data class Bounds(
        val minX: Double,
        val maxX: Double,
        val minY: Double,
        val maxY: Double,
    )

    data class Location(
        val latitude: Double,
        val longitude: Double
    )
}
