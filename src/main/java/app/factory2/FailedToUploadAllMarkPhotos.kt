/*
 * Failure carrying a mark's id and the ids of its photos still not uploaded.
 */
package app.factory2

import app.error2.Failure
import deeper.persistence.couchbase.domain.entity.DocId

data class FailedToUploadAllMarkPhotos(
    val docId : DocId,
    val list : List<DocId>
) : Failure()
