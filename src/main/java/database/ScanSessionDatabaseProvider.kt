package database

import eu.eldenia.app.storage.data.database.ScanSessionDatabase

/**
 * Opens and closes the scans' session databases by name. ScanSessionStore keeps them open
 * until closed.
 */
interface ScanSessionDatabaseProvider {
    suspend fun open(name: String): ScanSessionDatabase?

    suspend fun closeAll()

    fun contains(name: String): Boolean

    suspend fun migrate(name: String)

    suspend fun delete(name: String)

    suspend fun close(name: String): Unit?
}
