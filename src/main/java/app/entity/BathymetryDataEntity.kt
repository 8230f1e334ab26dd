/*
 * Room row type for tbl_bathymetry_data, where each row is one timed sample with two coordinate
 * pairs, accuracy, depth, weed height, fish and frequency, every column nullable.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_bathymetry_data")
data class BathymetryDataEntity(
	@PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") val _id: Long?,
	@ColumnInfo(name = "time") val time: Long?,
	@ColumnInfo(name = "latitude") val latitude: Double?,
	@ColumnInfo(name = "longitude") val longitude: Double?,
	@ColumnInfo(name = "user_latitude") val userLatitude: Double?,
	@ColumnInfo(name = "user_longitude") val userLongitude: Double?,
	@ColumnInfo(name = "accuracy") val accuracy: Int?,
	@ColumnInfo(name = "depth") val depth: Float?,
	@ColumnInfo(name = "weed_height") val weedHeight: Float?,
	@ColumnInfo(name = "fish") val fish: Int?,
	@ColumnInfo(name = "frequency") val frequency: Int?)
