/*
 * Builds the package-manager Room database with Room's default open helper and the same file name
 * as the SQLCipher-backed factory. Each call returns a new instance, and nothing here caches it.
 */
package eu.eldenia.app.feature.triton.packages.database.room

import android.content.Context

import androidx.room.Room

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabaseFactory

internal class SimplePackageManagerDatabaseFactory(
    private val context: Context,
) : PackageManagerDatabaseFactory() {

    override fun create(): PackageManagerDatabase {
        return Room.databaseBuilder(
            context,
            PackageManagerDatabase::class.java,
            "__Triton_pkgmgr.sqlite",
        ).build()
    }
}
