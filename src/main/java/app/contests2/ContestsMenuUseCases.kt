package app.contests2

import app.agreement2.AgreementStatus
import app.contest.ContestCountryUnreadFeed
import app.contest.ContestDatabaseEntity
import app.contests.domain.ContestsRepository
import app.result.Result
import app.result.map
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.Trophy
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/** A contest as the side menu sees it: which of the known contests it is. */
data class Contest(val id: ContestId)

/** The unread trophy feed of one contest in one country (its lower-case code). */
data class GetUnreadFeedCountRequestParams(val contestId: ContestId, val countryCode: String)

/** The contests kept on the phone: the list again each time the contests table changes. */
class ObserveContestsConfig(private val repository: ContestsRepository) {
    operator fun invoke(): Result<Flow<List<ContestDatabaseEntity>>> =
        Result.Success(flow { emitAll(repository.getContestFlow()) })
}

/** The unread count of a contest's feed in a country; null while none is stored. */
class GetUnreadFeedCount(private val repository: ContestsRepository) {
    operator fun invoke(params: GetUnreadFeedCountRequestParams): Result<Flow<ContestCountryUnreadFeed?>> =
        Result.Success(flow { emitAll(repository.updateMark(params.contestId.value, params.countryCode)) })
}

/** The contests whose boards are published today (first and last day included). */
class GetContests(private val repository: ContestsRepository) {
    suspend operator fun invoke(): Result<List<Contest>> {
        val today = LocalDate.now()
        return repository.fetchContests().map { contests ->
            contests.filter { today >= it.publicationStartsOn && today <= it.publicationEndsOn }
                .map { Contest(ContestId.of(it.id)) }
        }
    }
}

/**
 * The contests running today (first and last day included) that the user's country takes part
 * in; a user with no country counts as in the US.
 */
class GetUserContests(private val repository: ContestsRepository, private val userRepository: AgreementStatus) {
    suspend operator fun invoke(): Result<List<Contest>> {
        val today = LocalDate.now()
        val country = userRepository.currentUser.country.ifEmpty { "US" }.lowercase()
        val contests = when (val result = repository.fetchContests()) {
            is Result.Success -> result.value.filter { today >= it.startsOn && today <= it.endsOn }
            is Result.Failure -> return result
        }
        return Result.Success(
            contests.filter { contest ->
                when (val countries = repository.syncContest(contest.id)) {
                    is Result.Success -> countries.value.any { it.countryCode.lowercase() == country }
                    is Result.Failure -> return countries
                }
            }.map { Contest(ContestId.of(it.id)) },
        )
    }
}

/** A contest entry's trophy, by the entry's (the contest mark's) id. */
data class TrophyRequest(val markId: String)

/** The trophy of a contest entry, as the contest's leaderboard holds it. */
class GetTrophy(private val repository: ContestsRepository) {
    suspend operator fun invoke(request: TrophyRequest): Result<Trophy> = repository.getLeaderboardMark(request.markId)
}
