/*
 * Room row type for tbl_ice_hole, holding a start and end time, a coordinate pair and a depth.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate on a nullable id, inserting with null lets Room assign the key; depth is the
 * only non-null column.
 */
@Entity(tableName = "tbl_ice_hole")
data class PrireTiaEntity(
	@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Long?,
	@ColumnInfo(name="start_time") val startTime: Long?,
	@ColumnInfo(name="end_time") val endTime: Long?,
	@ColumnInfo(name = "latitude") val latitude: Double?,
	@ColumnInfo(name = "longitude") val longitude: Double?,
	@ColumnInfo(name = "depth") val depth: Float
) {
	/**
	 * Empty so extension functions can be declared on PrireTiaEntity.Companion.
	 */
	companion object
}
