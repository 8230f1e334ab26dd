/*
 * Holds one remembered lake search: its title, optional region, bounding box limits and center
 * coordinates.
 */
package eu.eldenia.app.feature.cidregistry.search.model

data class LakeSearchHistoryEntity(
    val title: String,
    val region: String?,
    val maxX: Double,
    val maxY: Double,
    val minX: Double,
    val minY: Double,
    val centerLatitude: Double,
    val centerLongitude: Double
)
