package contests

import app.contests2.ContestMarkUseCase
import app.result.Result
import deeper.persistence.couchbase.domain.entity.DocId
import domain.ContestMarkRepository

/**
 * The contest side of a catch's edit, over the user's contest entries ([repository]): whether the
 * catch is entered in a contest, its entry sent again after an edit ([submit], the contests'
 * ContestMarkUseCase), its withdrawal.
 */
class ContestsInteractors(repository: ContestMarkRepository, submit: () -> ContestMarkUseCase) {
    val isContestCatch = IsContestCatch(repository)
    val updateContestCatch = UpdateContestCatch(submit)
    val removeContestCatch = RemoveContestCatch(repository)
}

/** Whether the catch is entered in any contest. */
class IsContestCatch(private val repository: ContestMarkRepository) {
    suspend fun execute(markId: DocId): Result<Boolean> =
        repository.loadContests(markId.value).fold({ Result.Failure(it) }, { Result.Success(it.isNotEmpty()) })
}
