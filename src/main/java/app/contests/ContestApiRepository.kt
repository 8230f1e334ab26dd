/*
 * Implements ContestService as a thin adapter over ContestApi. Each method forwards its arguments
 * to one API call, turning typed ids into raw values on the way, and passes the response through
 * unwrapBody. No state is kept between calls, so they may come in any order.
 */
package app.contests

import eu.eldenia.features.contests.data.api.ContestApi
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.data.api.LogMarksViewDTO
import eu.eldenia.features.contests.domain.entity.TrophyId
import network.client.unwrapBody
import trophy.TrophyFeedRequestParams

class ContestApiRepository(
    private val api: ContestApi
) : ContestService {

    override suspend fun getActiveContests() = api.getActiveContests().unwrapBody()

    override suspend fun getLeaderboardMark(id: String) = api.getLeaderboardMark(id).unwrapBody()

    override suspend fun getUnseenMarksCount(contestId: Long, countryCode: String) = api.getUnseenMarksCount(contestId, countryCode).unwrapBody()

    /**
     * TrophyId is reduced to its raw value because the API call takes the plain id; deleteThumbUp
     * does the same.
     */
    override suspend fun postThumbUp(id: TrophyId) = api.postThumbUp(id.value).unwrapBody()

    override suspend fun deleteThumbUp(id: TrophyId) = api.deleteThumbUp(id.value).unwrapBody()

    /**
     * Feeds the request params into getFeed: the period's from and to, the page's offset and
     * limit, and the language as lang.
     */
    override suspend fun submitLeaderboardEntry(params: TrophyFeedRequestParams) = api.getFeed(
        contestId = params.contestId.value,
        periodFrom = params.period.from,
        periodTo = params.period.to,
        countryCode = params.countryCode,
        waterId = params.waterId,
        lang = params.language,
        offset = params.page.offset,
        limit = params.page.limit
    ).unwrapBody()

    /**
     * The raw contest id is wrapped again with ContestId.of to build LogMarksViewDTO, and the
     * unwrapped result is discarded, so this returns Unit.
     */
    override suspend fun updateMark(contestId: Long, countryCode: String) {
        api.logMarksView(LogMarksViewDTO(contestId = ContestId.of(contestId), countryCode = countryCode)).unwrapBody()
    }
}
