package app.contests

import eu.eldenia.features.contests.data.api.ContestApi
import eu.eldenia.features.contests.data.api.LogMarksViewDTO
import network.client.unwrapBody
import trophy.TrophyFeedRequestParams

/**
 * Each ContestService call goes straight to ContestApi and returns its result through unwrapBody.
 */
class ContestApiRepository(
    private val api: ContestApi
) : ContestService {

    override suspend fun getActiveContests() = api.getActiveContests().unwrapBody()

    override suspend fun getLeaderboardMark(contestId: String) = api.getLeaderboardMark(contestId).unwrapBody()

    override suspend fun getUnseenMarksCount(contestId: Long, countryCode: String) = api.getUnseenMarksCount(contestId, countryCode).unwrapBody()

    override suspend fun postThumbUp(markId: Long) = api.postThumbUp(markId).unwrapBody()

    override suspend fun deleteThumbUp(markId: Long) = api.deleteThumbUp(markId).unwrapBody()

    /**
     * Feeds the request params into getFeed: page lowerBound goes out as feedPage, upperBound as
     * feedSize, and language2 as speciesId.
     */
    override suspend fun submitLeaderboardEntry(params: TrophyFeedRequestParams) = api.getFeed(
        contestId = params.contestId,
        feedStart = params.period.start,
        feedEnd = params.period.end,
        countryCode = params.countryCode,
        waterId = params.waterId,
        speciesId = params.language2,
        feedPage = params.page.lowerBound,
        feedSize = params.page.upperBound
    ).unwrapBody()

    /**
     * The unwrapped result is dropped, so this returns Unit.
     */
    override suspend fun updateMark(markId: Long, status: String) {
        api.logMarksView(LogMarksViewDTO(id = markId, status = status)).unwrapBody()
    }
}
