/*
 * Returns the repository's contests wrapped in Right, so the result is never a Left.
 */
package app.contests2

import arrow.core.right
import app.contests.domain.ContestsRepository

class ContinuationUseCase(val repository: ContestsRepository) : GetContestsUseCase {
    override suspend operator fun invoke() = repository.getContests().right()
}
