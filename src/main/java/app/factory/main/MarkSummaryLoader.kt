package app.factory.main

import marks.MarksRepository
import app.result.Result

class MarkSummaryLoader(
    private val repository: MarksRepository,
) : GetAllPlaces {

    /**
     * The repository's places (its POI marks); a failure is passed on.
     */
    override suspend operator fun invoke() = repository.getPoiMarks().fold({ Result.Failure(it) }, { Result.Success(it) })
}
