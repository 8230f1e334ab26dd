package app.contests

import eu.eldenia.features.contests.data.api.ContestApi
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import network.client.unwrapBody

internal class ContestRemoteStore(private val api: ContestApi) : ContestMarkApi {
    override suspend fun getMarks(): List<ContestMarkDTO> {
        return api.getUserMarks().unwrapBody()
    }

    /**
     * Returns the response body, not the mark that was passed in.
     */
    override suspend fun submitMark(mark: ContestMarkDTO): ContestMarkDTO {
        return api.submitMark(mark).unwrapBody()
    }

    /**
     * The Void? result carries no data, so callers only learn that the call returned.
     */
    override suspend fun withdrawMark(contestId: Long, markId: String): Void? {
        return api.withdrawMark(contestId, markId).unwrapBody()
    }
}
