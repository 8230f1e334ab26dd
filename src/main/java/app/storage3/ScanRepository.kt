/*
 * Implements CacheStore for scans. DocumentReader supplies either the SCAN_VIEW listing or a
 * single id, and toScan turns each document into a CouchbaseScan. Writes pass the entity's toMap
 * output to the updater for save or the creator for update, and delete forwards the id to the
 * deleter.
 */
package app.storage3

import app.docstore.DocumentCreator
import app.docstore.DocumentDeleter
import app.docstore.DocumentReader
import app.docstore.DocumentUpdater
import deeper.persistence.couchbase.data.entity.CouchbaseScan
import persistence.couchbase.entity.CouchbaseEntity
import persistence.couchbase.entity.toMap
import persistence.couchbase.mapping.CouchbaseEntityMapper

class ScanRepository(
    val entityMapper: CouchbaseEntityMapper,
    val createAdapter: DocumentCreator,
    val readAdapter: DocumentReader,
    val updateAdapter: DocumentUpdater,
    val deleteAdapter: DocumentDeleter
) : CacheStore {
    override suspend fun load(): List<CouchbaseScan> {
        // An empty view gives an empty list; documents that toScan maps to null are skipped.
        return readAdapter.listDocuments("SCAN_VIEW")
            .mapNotNull { entityMapper.toScan(it) }
    }

    override suspend fun find(id: String): CouchbaseScan? {
        val document = readAdapter.read(id)
            ?: return null

        return entityMapper.toScan(document)
    }

    override suspend fun save(id: String, entity: CouchbaseEntity): Boolean {
        // The Boolean comes straight from updateDocument; no mapping is done on this path.
        return updateAdapter.updateDocument(id, entity.toMap())
    }

    override suspend fun update(id: String, entity: CouchbaseEntity): CouchbaseScan? {
        val document = createAdapter.createDocument(id, entity.toMap())
            ?: return null

        return entityMapper.toScan(document)
    }

    override suspend fun delete(id: String): Boolean {
        return deleteAdapter.delete(id)
    }
}
