/*
 * Room entity for the fish table, holding a default search priority, photo URL and default name
 * for each id.
 */
package eu.eldenia.features.marks.data.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "fish",
    indices = [
        Index(name = "fish_search_priority_index", value = ["default_search_priority"], orders = [Index.Order.DESC]),
    ],
)
/**
 * Every column except id is nullable. The database default for default_search_priority is 100, and
 * that column is indexed descending for priority-ordered queries.
 */
data class FishRecord(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "default_search_priority", defaultValue = "100")
    val defaultSearchPriority: Int?,
    @ColumnInfo(name = "photo_url")
    val photoUrl: String?,
    @ColumnInfo(name = "default_name")
    val defaultName: String?,
)
