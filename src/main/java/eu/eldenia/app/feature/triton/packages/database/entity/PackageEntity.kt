/*
 * Row of the packages table: one version of a package within a layer, with the bounding box used
 * by the spatial queries, a status code and a progress value.
 */
package eu.eldenia.app.feature.triton.packages.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import eu.eldenia.app.feature.triton.packages.database.TABLE_PACKAGES

/**
 * The composite key lets several versions of one package id coexist in a layer, while each id,
 * layer and version triple appears only once. The unique index enforces that same triple.
 */
@Entity(
    tableName = TABLE_PACKAGES,
    primaryKeys = ["package_id", "layer", "version"],
    indices = [
        Index(
            value = ["package_id", "layer", "version"],
            unique = true
        )
    ]
)
internal data class PackageEntity(
    @ColumnInfo(name = "package_id")
    val packageId: Long,

    @ColumnInfo(name = "layer")
    val layer: String,

    @ColumnInfo(name = "version")
    val version: Int,

    @ColumnInfo(name = "name")
    val name: String?,

    @ColumnInfo(name = "size")
    val size: Long?,

    @ColumnInfo(name = "description")
    val description: String?,

    @ColumnInfo(name = "min_x")
    val minX: Double,

    @ColumnInfo(name = "min_y")
    val minY: Double,

    @ColumnInfo(name = "max_x")
    val maxX: Double,

    @ColumnInfo(name = "max_y")
    val maxY: Double,

    @ColumnInfo(name = "status")
    val status: Int,

    @ColumnInfo(name = "progress")
    val progress: Float
)
