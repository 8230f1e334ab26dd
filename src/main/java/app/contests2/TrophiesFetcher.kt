/*
 * Declares a trophies fetch that takes a document id and a contest id together in Params and
 * returns an untyped Any.
 */
package app.contests2

import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.contests.domain.entity.ContestId
import app.async.ContinuationInvocable

interface TrophiesFetcher : ContinuationInvocable<TrophiesFetcher.Params, Any> {

    suspend fun fetchTrophies(params: Params): Any

    data class Params(
        val docId: DocId,
        val contestId: ContestId
    )
}
