/*
 * Lists the lowercased agreement codes of all fetched contests. The fetch result is folded into an
 * Either, so a fetch failure comes back as Left and nothing is mapped.
 */
package app.contests2

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.left
import arrow.core.right
import app.result.fold
import app.error2.Failure
import app.contests.domain.ContestsRepository

class ContestNames(private val contestsRepository: ContestsRepository) : ContestNamesUseCase {

    override suspend fun invoke(): Either<Failure, List<String>> = either {
        contestsRepository.fetchContests().fold(onSuccess = { it.right() }, onFailure = { it.left() }).bind()
            .map { it.agreementCode.lowercase() }
    }
}
