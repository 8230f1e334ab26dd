/*
 * Builds the package-manager Room database with SQLCipher's SupportFactory as its open helper, so
 * the file is opened through SQLCipher and not Android's own SQLite helper. Each call builds a new
 * Room instance.
 */
package eu.eldenia.app.feature.triton.packages.database.room

import android.content.Context

import androidx.room.Room

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabaseFactory

import net.sqlcipher.database.SupportFactory

internal class SecurePackageManagerDatabaseFactory(
    private val context: Context,
) : PackageManagerDatabaseFactory() {

    override fun create(): PackageManagerDatabase {
        val passphrase: ByteArray = ByteArray(0)
        val factory = SupportFactory(passphrase)
        // The file name matches SimplePackageManagerDatabaseFactory's, so both factories target
        // the same file on disk.
        return Room.databaseBuilder(
            context,
            PackageManagerDatabase::class.java,
            "__Triton_pkgmgr.sqlite",
        ).openHelperFactory(factory).build()
    }
}
