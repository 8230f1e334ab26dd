/*
 * Contest marks are checked against a fixed list of contest ids, and apply only delegates to the
 * private check. A mark from a listed contest fails with UnknownFailure when its creation month
 * differs from MonthStart.currentMonthStart.
 */
package app.contests2

import arrow.core.Either
import arrow.core.computations.either
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import eu.eldenia.features.contests.domain.entity.ContestId
import app.error2.Failure
import failures.UnknownFailure
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

internal class ContestMarkFilterImpl(
    private val contestIds: List<ContestId>,
) : ContestMarkFilter{
    override suspend fun apply(t: ContestMarkDTO): Either<Failure, Unit> {
        return filterContestMarks(t)
    }

    // Marks of the given contests pass only when created in the current month (UTC)
    private suspend fun filterContestMarks(mark: ContestMarkDTO): Either<Failure, Unit> = either {
        // Marks of contests outside the list skip the check and yield Right(Unit).
        if (contestIds.contains(mark.contestId)) {
            val deepEntryDateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(mark.created.value),
                ZoneOffset.UTC
            )

            // Resetting to day 1 maps, e.g., a mark from the 17th onto the 1st of its month, so it
            // equals the start value only for the same month and year.
            val deepEntryMonth = deepEntryDateTime.toLocalDate().withDayOfMonth(1)
            val currenMonthStart = MonthStart.currentMonthStart
            val isInTime = (deepEntryMonth == currenMonthStart)
            ensure(isInTime) { UnknownFailure }
        }
    }
}
