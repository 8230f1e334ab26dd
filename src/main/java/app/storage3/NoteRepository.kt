/*
 * Read-only RemoteStore over NOTES_VIEW. load and find map documents to CouchbaseMark with
 * toZaldeTroMark, while save, update and delete touch no adapter and return false or null.
 */
package app.storage3

import app.docstore.DocumentReader
import deeper.persistence.couchbase.data.entity.CouchbaseMark
import persistence.couchbase.entity.CouchbaseEntity
import persistence.couchbase.mapping.CouchbaseEntityMapper

class NoteRepository(
    val entityMapper: CouchbaseEntityMapper,
    val readAdapter: DocumentReader
) : RemoteStore {
    override suspend fun load(): List<CouchbaseMark> {
        // Documents the mapper returns null for are left out of the list.
        return readAdapter.listDocuments("NOTES_VIEW")
            .mapNotNull { entityMapper.toZaldeTroMark(it) }
    }

    override suspend fun find(id: String): CouchbaseMark? {
        val document = readAdapter.read(id)
            ?: return null

        return entityMapper.toZaldeTroMark(document)
    }

    override suspend fun save(id: String, entity: CouchbaseEntity): Boolean {
        return false
    }

    override suspend fun update(id: String, entity: CouchbaseEntity): CouchbaseMark? {
        return null
    }

    override suspend fun delete(id: String): Boolean {
        return false
    }
}
