/*
 * Maps a stored Couchbase mark to the mark data it holds.
 */
package app.marks.mapper

import deeper.persistence.couchbase.data.entity.CouchbaseMark
import deeper.persistence.couchbase.data.entity.CouchbaseMarkData

object MarkDataMapper {

    /**
     * Kept as a function value so it can be passed where a mapper is expected.
     */
    val toMarkData: (CouchbaseMark) -> CouchbaseMarkData = { it.markData }
}
