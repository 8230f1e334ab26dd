/*
 * Submits a contest mark in three steps chained by either and bind, so the first Left from any
 * step is returned and the later steps never run.
 */
package app.contests2

import arrow.core.Either
import arrow.core.computations.either
import app.error2.Failure
import photos.SomeKindOfFactory
import domain.ContestMarkRepository

class ContestMarkUseCaseImpl(
    private val contestUserMarksRepository: ContestMarkRepository,
    private val forceUploadPhotos: SomeKindOfFactory,
    private val validateMark: TrophiesFetcher,
) : ContestMarkUseCase {

    override suspend operator fun invoke(params: ContestMarkUseCase.Params): Either<Failure, Unit> = either {
        // Validation comes first, so photos are never uploaded for a rejected mark.
        val mark = validateMark.fetchTrophies(TrophiesFetcher.TrophiesParams(params.docId, params.contestId)).bind()
        forceUploadPhotos(params.docId).bind()
        contestUserMarksRepository.submitMark(mark).bind()
    }
}
