/*
 * Writes a mark under its key through the store fetched once from the database's homePoints.
 */
package persistence.marks

import app.database4.CouchbaseDatabase
import app.storage3.RemoteStore
import deeper.persistence.couchbase.data.entity.CouchbaseMark

class MarkInsertRepository(
    database: CouchbaseDatabase,
) : MarkWriter {

    private val dao: RemoteStore = database.homePoints()

    /**
     * The !! turns a null update result into a NullPointerException thrown to the caller.
     */
    override suspend fun writeMark(
        key: String,
        mark: CouchbaseMark,
    ) = dao.update(key, mark)!!
}
