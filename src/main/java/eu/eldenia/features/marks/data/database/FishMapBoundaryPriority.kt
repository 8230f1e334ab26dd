/*
 * Room entity storing a search priority for one fish within one map boundary.
 */
package eu.eldenia.features.marks.data.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "fish_map_boundary_priority",
    indices = [
        Index(name = "fish_map_boundary_priority_index", value = ["fish_id", "map_boundary_id", "search_priority"], orders = [Index.Order.ASC, Index.Order.ASC, Index.Order.DESC]),
        Index(name = "fish_map_boundary_unique_index", value = ["fish_id", "map_boundary_id"], unique = true),
    ],
)
/**
 * The unique index allows at most one row per fish and boundary pair, so inserting a duplicate
 * pair fails. The composite index orders priority descending within each pair, and the schema
 * default of 100 applies while the Kotlin field may be null.
 */
data class FishMapBoundaryPriority(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "fish_id")
    val fishId: Int,
    @ColumnInfo(name = "map_boundary_id")
    val mapBoundaryId: Int,
    @ColumnInfo(name = "search_priority", defaultValue = "100")
    val searchPriority: Int?,
)
