/*
 * Failure for a reached category catch limit, carrying the current and listed document ids.
 */
package failures

import deeper.persistence.couchbase.domain.entity.DocId

data class CategoryCatchLimitReached(val currentDocId: DocId, val docIds: List<DocId>) : CatchFailure()
