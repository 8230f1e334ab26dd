/*
 * Loads a contest by passing the ContestId's raw value to the repository's fetchContest, returning
 * its result unchanged.
 */
package app.contests2

import eu.eldenia.features.contests.domain.entity.ContestId
import app.contests.domain.ContestsRepository

internal class ContestLoader(
    private val repository: ContestsRepository,
) : ValidatorBinding {
    override suspend operator fun invoke(input: ContestId) = repository.fetchContest(input.value)
}
