package app.contests2

import deeper.persistence.couchbase.domain.entity.DocId
import domain.ContestMarkRepository

/**
 * The contests that a mark (by its document id) is entered in, from the contest entries that the
 * repository keeps locally: Either a failure or the contest ids.
 */
class GetMarkContestsImpl(
    private val repository: ContestMarkRepository,
) : ScopedBinding {
    override suspend fun invoke(data: Any?): Any? = repository.loadContests((data as DocId).value)
}
