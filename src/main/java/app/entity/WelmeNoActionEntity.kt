/*
 * Room row type for tbl_welmeno_action; location is stored as a Long rather than coordinates, and
 * the caller supplies the id.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_welmeno_action")
data class WelmeNoActionEntity(
	@PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") val id: Long?,
	@ColumnInfo(name = "action") val action: Long?,
	@ColumnInfo(name = "location") val location: Long?,
	@ColumnInfo(name = "time") val time: Long?,
	@ColumnInfo(name = "origin") val origin: String?,
	@ColumnInfo(name = "value") val value: Long?)
