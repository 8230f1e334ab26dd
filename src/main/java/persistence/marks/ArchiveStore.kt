/*
 * Adapts the database's archive store to MarkLoader by delegating load.
 */
package persistence.marks

import app.database4.CouchbaseDatabase

class ArchiveStore(database: CouchbaseDatabase) : MarkLoader {
    private val store = database.archive()

    override suspend fun load() = store.load()
}
