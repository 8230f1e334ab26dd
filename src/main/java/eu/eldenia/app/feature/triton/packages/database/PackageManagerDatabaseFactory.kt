/*
 * Declares how a PackageManagerDatabase is obtained and holds the database file name as a
 * constant.
 */
package eu.eldenia.app.feature.triton.packages.database

internal abstract class PackageManagerDatabaseFactory {
    internal abstract fun create(): PackageManagerDatabase

    internal companion object {
        const val DATABASE_NAME = "__Triton_pkgmgr.sqlite"
    }
}
