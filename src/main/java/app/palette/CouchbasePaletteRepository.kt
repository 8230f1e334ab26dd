/*
 * Serves palettes from the database's color palette DAO, passing each call straight through and
 * rethrowing any failure as a WrappedFailure built from the original throwable, so callers handle
 * a single exception type.
 */
package app.palette

import app.database4.CouchbaseDatabase
import app.error2.WrappedFailure
import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette

class CouchbasePaletteRepository(
    database: CouchbaseDatabase,
) : PaletteRemoteDataSource {

    /**
     * Obtained once at construction and shared by every method.
     */
    private val dao = database.colorPalettes()

    override suspend fun fetchPalettes() = runCatching {
        dao.load()
    }.getOrElse {
        throw WrappedFailure(it)
    }

    override suspend fun fetchPalette(id: String) = runCatching {
        dao.find(id)
    }.getOrElse {
        throw WrappedFailure(it)
    }

    /**
     * Save and update both key the entity by its own id.
     */
    override suspend fun savePalette(palette: CouchbaseColorPalette) {
        runCatching {
            dao.save(
                id = palette.id,
                entity = palette,
            )
        }.onFailure {
            throw WrappedFailure(it)
        }
    }

    override suspend fun updatePalette(palette: CouchbaseColorPalette) {
        runCatching {
            dao.update(
                id = palette.id,
                entity = palette,
            )
        }.onFailure {
            throw WrappedFailure(it)
        }
    }

    override suspend fun delete(id: String) {
        runCatching {
            dao.delete(id)
        }.onFailure {
            throw WrappedFailure(it)
        }
    }
}
