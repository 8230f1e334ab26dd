package app.factory.main

import marks.MarksRepository
import app.result.Result

class MarksLoader(
    private val repository: MarksRepository,
) : GetAllCatches {

    /**
     * The repository's catches (its special marks); a failure is passed on.
     */
    override suspend operator fun invoke() = repository.getSpecialMarks().fold({ Result.Failure(it) }, { Result.Success(it) })
}
