/*
 * Describes a named map area; its center, bounding box and size priority are nullable, its type
 * required.
 */
package eu.eldenia.app.mark.zaldetro.edit.fishes.db.entity

data class MapBoundary(
    val id: Int,
    val name: String,
    val centerLongitude: Float?,
    val centerLatitude: Float?,
    val boundMinLongitude: Float?,
    val boundMinLatitude: Float?,
    val boundMaxLongitude: Float?,
    val boundMaxLatitude: Float?,
    val type: String,
    val sizePriority: Int?
)
