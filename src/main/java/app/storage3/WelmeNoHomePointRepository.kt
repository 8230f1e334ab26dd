/*
 * RemoteStore over mark documents that reads through queryDocuments with a per-document predicate
 * instead of a plain listing, then maps the results with toMarkByType. update creates a document
 * from the entity's toMap output and maps it back the same way.
 */
package app.storage3

import app.docstore.DocumentCreator
import app.docstore.DocumentDeleter
import app.docstore.DocumentReader
import app.docstore.DocumentUpdater
import com.couchbase.lite.Document
import deeper.persistence.couchbase.data.entity.CouchbaseMark
import persistence.couchbase.entity.CouchbaseEntity
import persistence.couchbase.entity.toMap
import persistence.couchbase.mapping.CouchbaseEntityMapper

class WelmeNoHomePointRepository(
    val entityMapper: CouchbaseEntityMapper,
    val createAdapter: DocumentCreator,
    val readAdapter: DocumentReader,
    val updateAdapter: DocumentUpdater,
    val deleteAdapter: DocumentDeleter
) : RemoteStore {
    override suspend fun load(): List<CouchbaseMark> {
        // HomePointFilter::isHomePoint is passed as the predicate for the MARKS_VIEW query;
        // mapNotNull then drops documents the mapper returns null for.
        return readAdapter.queryDocuments("MARKS_VIEW", HomePointFilter::isHomePoint)
            .mapNotNull { entityMapper.toMarkByType(it) }
    }

    override suspend fun find(id: String): CouchbaseMark? {
        TODO("Not yet implemented")
    }

    override suspend fun save(id: String, entity: CouchbaseEntity): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun update(id: String, entity: CouchbaseEntity): CouchbaseMark? {
        val document = createAdapter.createDocument(id, entity.toMap())
            ?: return null

        return entityMapper.toMarkByType(document)
    }

    override suspend fun delete(id: String): Boolean {
        TODO("Not yet implemented")
    }

    private object HomePointFilter {
        /**
         * True only when the markType property equals bait_boat_home_point; a missing property
         * reads as null, which does not match, so the result is false.
         */
        fun isHomePoint(document: Document): Boolean {
            return document.getProperty("markType") == "bait_boat_home_point"
        }
    }
}
