/*
 * Enforces a per-user, per-month catch limit for the fish category of a contest mark. Inside
 * withDispatch, each bind() stops at the first failed result. Otherwise it counts the user's
 * earlier same-category marks from this month and checks that count against the contest's
 * itemsPerUserAllowed.
 */
package app.contests2

import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import eu.eldenia.features.contests.data.api.FishId
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.marks.domain.entity.MapMark as MarkData
import failures.CategoryCatchLimitReached
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import marks.MarksRepository
import app.contests.domain.ContestsRepository

class ContestMarkSyncer(private val contestIds: List<ContestId>, private val contestsRepository:ContestsRepository, private val marksRepository: MarksRepository, private val getRegisteredUserMarks: RegisteredUserMarksUseCase): InputValidationAction<ContestMarkDTO> {
	override suspend fun apply(mark: ContestMarkDTO): ResultOf<Unit> {
		return sync(mark)
	}

	suspend fun sync(mark: ContestMarkDTO) = withDispatch {
		// Marks of contests not in contestIds skip the limit check entirely and succeed.
		if (!contestIds.contains(mark.contestId)) return@withDispatch Unit
		//search for contest categpries
		val categories = contestsRepository.fetchCategories(
			mark.contestId,
			mark.markData.fishId ?: FishId.from(0)
		).bind()
		// A fish with no category has no limit, so the mark passes.
		if (categories.isEmpty()) {
			return@withDispatch Unit
		}
		// The contest (its per-user limit) is read only for a fish that has a category.
		val contest = contestsRepository.fetchContest(mark.contestId.value).bind()

		// Only the first category is compared, both here and for each earlier mark.
		val category = categories.first()

		val catchLogs = getRegisteredUserMarks.invoke(
			mark.contestId
		).bind()
            .map {
                // Marks whose lookup fails are dropped rather than failing the check.
                marksRepository.getMark(it.value).getOrNull()
            }
            .filterNotNull()
			.filter {
				// Only ZaldeTro marks count, and only if their created millis, read as a UTC date,
				// fall on or after the month start.
				mark -> (mark.markData is MarkData.ZaldeTro) && LocalDateTime.ofInstant(
					Instant.ofEpochMilli(mark.created), ZoneOffset.UTC
				).toLocalDate() >= MonthStart.currentMonthStart
			}
            .filter {
                (it.markData as MarkData.ZaldeTro).fishId?.let { fishId ->
                    val categoriesOfMark = contestsRepository.fetchCategories(
                        mark.contestId,
                        FishId.from(fishId.toLong())
                    ).bind()
                    categoriesOfMark.isNotEmpty() && category == categoriesOfMark.first()
                } ?: false
            }
        val usedCategoryCatches = catchLogs.map { DocId.of(it.id) }

        // With itemsPerUserAllowed 3, two counted marks pass and three fail, and the failure
        // carries the counted doc ids.
        ensure( usedCategoryCatches.size < contest.itemsPerUserAllowed ) { CategoryCatchLimitReached(mark.docId, usedCategoryCatches) }
	}
}
