/*
 * Supplies snapshots by loading the database's pointsOfInterest store for MarkSnapshotSource.
 */
package persistence.marks

import app.database4.CouchbaseDatabase

class SettingsStore(database: CouchbaseDatabase) : MarkSnapshotSource {
    private val store = database.pointsOfInterest()
    override suspend fun takeSnapshot() = store.load()
}
