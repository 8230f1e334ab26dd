/*
 * Fetches a mark by passing the unwrapped docId value to the repository and returns its result
 * unchanged.
 */
package app.contests2

import deeper.persistence.couchbase.domain.entity.DocId
import domain.ContestMarkRepository

class DocIdUseCase(
    private val repository: ContestMarkRepository,
) : GetMarkUseCase {
    override suspend operator fun invoke(docId: DocId) = repository.getMark(docId.value)
}
