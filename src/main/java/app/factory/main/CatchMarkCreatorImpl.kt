package app.factory.main

import app.error2.ErrorCauseWrapper
import app.mirera.MarksRepository
import app.marks3.Mark
import app.result.Result
import app.result.ResultFactory
import eu.eldenia.features.marks.domain.entity.MapMark

/**
 * Implementation of API for use case that takes info about location and file and
 * returns the marker added to database
 */
class CatchMarkCreatorImpl(private val marksManager: MarksRepository) : CatchMarkCreator {

    /**
     * Returns a Failure without touching the repository when location is null; otherwise stores a
     * ZaldeTro mark there.
     */
    override suspend fun invoke(params: CatchMarkCreator.Params): Result<Mark> {
        // We allow creating this marker only if latitude and longitude is not null
        val latitude = params.location?.latitude ?: return Result.Failure(
            ErrorCauseWrapper(
                Throwable(
                    "Location latitude cannot be null when creating Catch marker"
                )
            )
        )
        val longitude = params.location?.longitude ?: return Result.Failure(
            ErrorCauseWrapper(
                Throwable("Location longitude cannot be null when creating Catch marker")
            )
        )

        // fileInfo may be null here; a null result from addMark becomes a Failure with no specific
        // cause.
        val mark = marksManager.addMark(
            latitude,
            longitude,
            MapMark.ZaldeTro(),
            params.fileInfo
        ) ?: return Result.Failure(ErrorCauseWrapper())
        return ResultFactory.success(mark)
    }
}
