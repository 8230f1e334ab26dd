/*
 * One row per key in the metadata table; key is the primary key, so each key holds a single string
 * value.
 */
package eu.eldenia.app.feature.triton.packages.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import eu.eldenia.app.feature.triton.packages.database.TABLE_METADATA

@Entity(tableName = TABLE_METADATA)
internal data class MetadataEntity(
    @PrimaryKey
    @ColumnInfo(name = "key")
    val key: String,

    @ColumnInfo(name = "value")
    val value: String
)
