package app.palette

import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette

/**
 * The user's own palettes in the document store. Every operation may throw WrappedFailure.
 */
interface PaletteRemoteDataSource {
    suspend fun fetchPalettes(): List<CouchbaseColorPalette>

    suspend fun fetchPalette(id: String): CouchbaseColorPalette?

    suspend fun savePalette(palette: CouchbaseColorPalette)

    suspend fun updatePalette(palette: CouchbaseColorPalette)

    suspend fun delete(id: String)
}
