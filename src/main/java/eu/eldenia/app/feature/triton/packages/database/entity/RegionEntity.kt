/*
 * Row of the region bounds table: a region with a string id, a status code, a size, a bounding box
 * and its package ids stored as one string.
 */
package eu.eldenia.app.feature.triton.packages.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import eu.eldenia.app.feature.triton.packages.database.TABLE_REGIONS

/**
 * packageIds must join ids with ", " exactly for getRegionsContainingPackage to find them.
 * Example: "1,2" wraps to ", 1,2," and id 2 then fails to match.
 */
@Entity(tableName = TABLE_REGIONS)
internal data class RegionEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "status")
    val status: Int,

    @ColumnInfo(name = "name")
    val name: String?,

    @ColumnInfo(name = "description")
    val description: String?,

    @ColumnInfo(name = "size")
    val size: Long,

    @ColumnInfo(name = "min_x")
    val minX: Double,

    @ColumnInfo(name = "min_y")
    val minY: Double,

    @ColumnInfo(name = "max_x")
    val maxX: Double,

    @ColumnInfo(name = "max_y")
    val maxY: Double,

    @ColumnInfo(name = "package_ids")
    val packageIds: String
)
