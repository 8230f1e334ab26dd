/*
 * Table names shared by the entity annotations and the DAO SQL; renaming one renames the stored
 * table.
 */
@file:JvmName("PackageManagerDatabaseKt")

package eu.eldenia.app.feature.triton.packages.database

internal const val TABLE_METADATA = "metadata"

internal const val TABLE_REGIONS = "region_bounds"

internal const val TABLE_PACKAGES = "triton_packages"
