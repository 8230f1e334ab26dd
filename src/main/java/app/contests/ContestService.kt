package app.contests

import eu.eldenia.features.contests.data.api.ContestDTO
import eu.eldenia.features.contests.data.api.LeaderboardEntryDTO
import eu.eldenia.features.contests.data.api.ThumbUpDTO
import eu.eldenia.features.contests.data.api.UnseenMarksCountDTO
import eu.eldenia.features.contests.domain.entity.TrophyId
import trophy.TrophyFeedRequestParams

/**
 * The contest service's calls, each a suspending call that gives the answer's body; ids are
 * longs (a trophy's is its TrophyId) and keys plain Strings.
 */
interface ContestService {
    suspend fun deleteThumbUp(id: TrophyId): ThumbUpDTO

    suspend fun getActiveContests(): List<ContestDTO>

    suspend fun getLeaderboardMark(id: String): LeaderboardEntryDTO

    suspend fun getUnseenMarksCount(contestId: Long, countryCode: String): UnseenMarksCountDTO

    suspend fun postThumbUp(id: TrophyId): ThumbUpDTO

    suspend fun submitLeaderboardEntry(trophyFeedRequestParams: TrophyFeedRequestParams): List<LeaderboardEntryDTO>

    suspend fun updateMark(contestId: Long, countryCode: String)
}
