/*
 * Holds the metadata values read by MBTilesMetadataSQLiteDao, each nullable because any key may be
 * missing; the ColumnInfo names match the aliases in its query.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite.entity

import androidx.room.ColumnInfo
import eu.eldenia.app.feature.triton.tiles.database.entity.MBMetadata

data class MBMetadataSQLite(
    @ColumnInfo(name = "type")
    override val type: String?,

    @ColumnInfo(name = "minzoom")
    override val minZoom: Int?,

    @ColumnInfo(name = "maxzoom")
    override val maxZoom: Int?,

    @ColumnInfo(name = "json")
    override val json: String?,

    @ColumnInfo(name = "format")
    override val format: String?,

    @ColumnInfo(name = "bounds")
    override val bounds: String?,
) : MBMetadata {

    companion object {
        /**
         * All fields are null; returned when the metadata cursor has no rows.
         */
        val NULL = MBMetadataSQLite(
            type = null,
            minZoom = null,
            maxZoom = null,
            json = null,
            format = null,
            bounds = null
        )
    }
}
