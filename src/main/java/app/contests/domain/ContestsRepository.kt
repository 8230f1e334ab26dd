/*
 * Declares the contest data calls that the use cases make. Most of them suspend and wrap their
 * answer in Result, so a failure comes back as a value rather than as a throw. getContestFlow,
 * getTrophyFeed and updateMark instead hand back a Flow with no Result around it.
 */
package app.contests.domain

import app.contest.ContestCountryCategoryDatabaseEntity
import app.contest.ContestCountryDatabaseEntity
import app.contest.ContestCountryUnreadFeed
import app.contest.ContestDatabaseEntity
import app.contest.ContestPeriodDatabaseEntity
import app.result.Result
import eu.eldenia.features.contests.data.api.FishId
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.Trophy
import kotlinx.coroutines.flow.Flow
import trophy.TrophyFeed
import trophy.TrophyFeedRequestParams
import java.time.LocalDateTime

/**
 * The contests, their countries, categories and periods, the trophy feed and the unread counts,
 * as ContestRepository keeps them (local tables refreshed from the contest service).
 */
interface ContestsRepository {

    /**
     * GetContests filters this list by publication dates, and GetUserContests filters it by
     * running dates; either use case passes a Failure straight back.
     */
    suspend fun fetchContests(): Result<List<ContestDatabaseEntity>>

    suspend fun getContestFlow(): Flow<List<ContestDatabaseEntity>>

    suspend fun refreshContests(): Result<Unit>

    suspend fun thumbUpTrophy(trophy: Trophy): Result<Trophy>

    suspend fun markContestSeen(contestId: Long, contestCountry: ContestCountryDatabaseEntity): Result<Unit>

    suspend fun fetchContest(contestId: Long): Result<ContestDatabaseEntity>

    /** The contest's categories that the fish counts in. */
    suspend fun fetchCategories(contestId: ContestId, fishId: FishId): Result<List<ContestCountryCategoryDatabaseEntity>>

    suspend fun getLeaderboardMark(mark: String): Result<Trophy>

    suspend fun initializeDefaultContest(): Result<Unit>

    /**
     * GetUserContests compares each row's countryCode, lower-cased, with the user's country, and a
     * Failure here ends that whole call.
     */
    suspend fun syncContest(contestId: Long): Result<List<ContestCountryDatabaseEntity>>

    suspend fun getTrophyFeed(request: TrophyFeedRequestParams): Flow<TrophyFeed>

    /** The trophies of one request, fetched once. */
    suspend fun getTrophies(request: TrophyFeedRequestParams): Result<List<Trophy>>

    suspend fun syncOne(contestId: Long): Result<List<ContestPeriodDatabaseEntity>>

    suspend fun updateMark(contestId: Long, countryCode: String): Flow<ContestCountryUnreadFeed?>

    /**
     * Takes the country as a Long id, while updateMark and getUnseenMarksCount take a code or an
     * entity.
     */
    suspend fun deleteContest(contestId: Long, countryId: Long): Result<List<ContestCountryCategoryDatabaseEntity>>

    suspend fun getTimestamp(): Result<LocalDateTime>

    /**
     * Only success or failure comes back; the count itself is not in the result.
     */
    suspend fun getUnseenMarksCount(contestId: Long, contestCountry: ContestCountryDatabaseEntity): Result<Unit>
}
