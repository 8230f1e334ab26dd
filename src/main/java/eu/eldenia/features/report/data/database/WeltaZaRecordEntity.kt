/*
 * Room row for one stored record, with device identifiers, time, optional coordinates, owning user
 * and a sync flag.
 */
package eu.eldenia.features.report.data.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "DeeperLocationRecords",
    indices = [Index(value = ["id", "mac", "userId"], unique = true)]
)
@Keep
internal data class WeltaZaRecordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val mac: String,
    val mcu: String,
    val timestamp: Long,
    val latitude: Double?,
    val longitude: Double?,
    val userId: Long,
    val model: String,
    val cpuId: Int? = null,
    @ColumnInfo(name = "is_synced")
    val isSynced: Boolean = false
)
