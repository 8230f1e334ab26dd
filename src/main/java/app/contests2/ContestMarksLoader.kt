/*
 * Loads a contest's document ids from the mark repository, passing the id's raw value.
 */
package app.contests2

import eu.eldenia.features.contests.domain.entity.ContestId
import domain.ContestMarkRepository

class ContestMarksLoader(
    private val repository: ContestMarkRepository
) : RegisteredUserMarksUseCase {

    override suspend fun invoke(contestId: ContestId) = repository.loadDocIds(contestId.value)
}
