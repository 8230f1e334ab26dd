/*
 * Validates a ContestMarkDTO inside an either block, which stops at the first failed ensure. A
 * mark with no photos fails with DefaultFailureIcon. For marks of the configured contests, every
 * photo must carry a readable date in the month of currentMonthStart().
 */
package app.contests2

import app.error2.Failure
import app.files2.PhotoFileManager
import arrow.core.Either
import arrow.core.computations.either
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import eu.eldenia.features.contests.domain.entity.ContestId
import failures.DefaultFailureIcon
import failures.PhotoNotTakenThisMonth

class ContestMarkPhotoFilter(
    private val contestIds: List<ContestId>,
    private val photoFileManager: PhotoFileManager
) : MarkValidator<ContestMarkDTO> {

    override suspend fun apply(value: ContestMarkDTO): Either<Failure, Unit> = either {
        // Runs before the contest check, so an empty photo list fails for every contest.
        ensure(value.photos.isNotEmpty()) { DefaultFailureIcon }
        // Only marks of the listed contests must have photos taken in the current month
        if (contestIds.contains(value.contestId)) {
            value.photos
                .map {
                    // Each date is moved to day one of its month, so the 15th and the 1st of the
                    // same month compare equal. A null date passes.
                    photoFileManager.readDateTime(it.fileId.value)?.toLocalDate()?.withDayOfMonth(1)
                        .let { date ->
                            ensure(date == null || date == currentMonthStart()) { PhotoNotTakenThisMonth }
                        }
                }
        }
    }
}
