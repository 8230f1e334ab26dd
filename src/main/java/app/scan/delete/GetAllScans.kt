package app.scan.delete

import app.data.LocalRepository
import app.error2.CauseWrapper
import app.error2.Failure
import app.scan.model.Scan
import arrow.core.Either

class GetAllScans(private val scanRepository: LocalRepository) {
    /**
     * Every scan the repository holds; what loading throws comes back as a Left.
     */
    suspend operator fun invoke(): Either<Failure, List<Scan>> =
        Either.catch { scanRepository.loadAll() }.mapLeft { CauseWrapper(it) }
}
