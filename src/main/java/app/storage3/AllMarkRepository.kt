/*
 * Exposes mark documents through the RemoteStore contract. Reads go through DocumentReader and
 * become CouchbaseMark via the mapper's toMarkByType. Writes flatten a CouchbaseEntity with toMap
 * and hand it to the creator or updater adapter, and delete passes the id straight to the deleter.
 */
package app.storage3

import app.docstore.DocumentCreator
import app.docstore.DocumentDeleter
import app.docstore.DocumentReader
import app.docstore.DocumentUpdater
import deeper.persistence.couchbase.data.entity.CouchbaseMark
import persistence.couchbase.entity.CouchbaseEntity
import persistence.couchbase.entity.toMap
import persistence.couchbase.mapping.CouchbaseEntityMapper

class AllMarkRepository(
    val entityMapper: CouchbaseEntityMapper,
    val createAdapter: DocumentCreator,
    val readAdapter: DocumentReader,
    val updateAdapter: DocumentUpdater,
    val deleteAdapter: DocumentDeleter
) : RemoteStore {
    override suspend fun load(): List<CouchbaseMark> {
        // mapNotNull drops each document the mapper returns null for, so the result may be shorter
        // than the view and is empty when the view is.
        return readAdapter.listDocuments("MARKS_VIEW")
            .mapNotNull { entityMapper.toMarkByType(it) }
    }

    override suspend fun find(id: String): CouchbaseMark? {
        val document = readAdapter.read(id)
            ?: return null

        return entityMapper.toMarkByType(document)
    }

    override suspend fun save(id: String, entity: CouchbaseEntity): Boolean {
        return updateAdapter.updateDocument(id, entity.toMap())
    }

    override suspend fun update(id: String, entity: CouchbaseEntity): CouchbaseMark? {
        // Goes through createDocument; if the creator returns no document, update returns null
        // without calling the mapper.
        val document = createAdapter.createDocument(id, entity.toMap())
            ?: return null

        return entityMapper.toMarkByType(document)
    }

    override suspend fun delete(id: String): Boolean {
        return deleteAdapter.delete(id)
    }
}
