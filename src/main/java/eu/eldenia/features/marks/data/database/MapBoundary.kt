/*
 * Describes a named map area with an optional center point, bounding box and size priority, stored
 * in map_boundary with indexes for lookups by center, by box and by priority.
 */
package eu.eldenia.features.marks.data.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * SQLite uses a composite index only from its leftmost column, so queries should constrain
 * center_longitude or bound_min_longitude first; size_priority is indexed in descending order.
 */
@Keep
@Entity(
    tableName = "map_boundary",
    indices = [
        Index(
            value = ["center_longitude", "center_latitude"],
            name = "map_boundaries_center_index"
        ),
        Index(
            value = ["bound_min_longitude", "bound_min_latitude", "bound_max_longitude", "bound_max_latitude"],
            name = "map_boundary_index"
        ),
        Index(
            value = ["size_priority"],
            name = "map_boundary_priority_index",
            orders = [Index.Order.DESC]
        )
    ]
)
data class MapBoundary(
    @PrimaryKey val id: Int,
    val name: String,
    @ColumnInfo(name = "center_longitude") val centerLongitude: Float?,
    @ColumnInfo(name = "center_latitude") val centerLatitude: Float?,
    @ColumnInfo(name = "bound_min_longitude") val boundMinLongitude: Float?,
    @ColumnInfo(name = "bound_min_latitude") val boundMinLatitude: Float?,
    @ColumnInfo(name = "bound_max_longitude") val boundMaxLongitude: Float?,
    @ColumnInfo(name = "bound_max_latitude") val boundMaxLatitude: Float?,
    val type: String,
    @ColumnInfo(name = "size_priority") val sizePriority: Int?,
)
