package app.contests2

import arrow.core.Either
import arrow.core.computations.either
import app.error2.Failure
import app.contests.domain.ContestsRepository

class ContestNames(private val contestsRepository: ContestsRepository) : ContestNamesUseCase {

    /**
     * Codes are lower-cased as in ContestAgreements. A repository failure is returned unchanged.
     */
    override suspend fun invoke(): Either<Failure, List<String>> = either {
        contestsRepository.getContests().bind().map { it.agreementCode.lowercase() }
    }
}
