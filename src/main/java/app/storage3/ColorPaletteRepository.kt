/*
 * Backs the LocalStore contract for palettes. Reads either list COLOR_PALETTE_VIEW or fetch one id
 * through DocumentReader, mapping each document with toColorPalette. save, update and delete
 * forward the id, and the entity flattened by toMap where there is one, to the updater, creator
 * and deleter adapters.
 */
package app.storage3

import app.docstore.DocumentCreator
import app.docstore.DocumentDeleter
import app.docstore.DocumentReader
import app.docstore.DocumentUpdater
import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette
import persistence.couchbase.entity.CouchbaseEntity
import persistence.couchbase.entity.toMap
import persistence.couchbase.mapping.CouchbaseEntityMapper

class ColorPaletteRepository(
    val entityMapper: CouchbaseEntityMapper,
    val createAdapter: DocumentCreator,
    val readAdapter: DocumentReader,
    val updateAdapter: DocumentUpdater,
    val deleteAdapter: DocumentDeleter
) : LocalStore {
    override suspend fun load(): List<CouchbaseColorPalette> {
        return readAdapter.listDocuments("COLOR_PALETTE_VIEW")
            .mapNotNull { entityMapper.toColorPalette(it) }
    }

    override suspend fun find(id: String): CouchbaseColorPalette? {
        // A missing document short-circuits to null, so the mapper is only called with a document
        // that was found.
        val document = readAdapter.read(id)
            ?: return null

        return entityMapper.toColorPalette(document)
    }

    override suspend fun save(id: String, entity: CouchbaseEntity): Boolean {
        return updateAdapter.updateDocument(id, entity.toMap())
    }

    override suspend fun update(id: String, entity: CouchbaseEntity): CouchbaseColorPalette? {
        // The document returned by createDocument is mapped back to a palette; a null from the
        // creator yields null.
        val document = createAdapter.createDocument(id, entity.toMap())
            ?: return null

        return entityMapper.toColorPalette(document)
    }

    override suspend fun delete(id: String): Boolean {
        return deleteAdapter.delete(id)
    }
}
