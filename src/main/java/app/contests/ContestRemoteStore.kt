/*
 * Adapts ContestApi calls for contest marks: each request's response goes through unwrapBody, and
 * all three calls yield the user's marks as a list of ContestUserMarkDTO.
 */
package app.contests

import eu.eldenia.features.contests.data.api.ContestApi
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import eu.eldenia.features.contests.data.api.ContestUserMarkDTO
import eu.eldenia.features.contests.domain.entity.ContestId
import network.client.unwrapBody

internal class ContestRemoteStore(private val api: ContestApi) : ContestMarkApi {
    override suspend fun getMarks(): List<ContestUserMarkDTO> {
        return api.getUserMarks().unwrapBody()
    }

    /**
     * Returns the response body (the user's marks), not the mark that was passed in.
     */
    override suspend fun submitMark(mark: ContestMarkDTO): List<ContestUserMarkDTO> {
        return api.submitMark(mark).unwrapBody()
    }

    override suspend fun withdrawMark(contestId: ContestId, docId: DocId): List<ContestUserMarkDTO> {
        // The typed contest and document ids are unwrapped to their raw values before they reach
        // the API.
        return api.withdrawMark(contestId.value, docId.value).unwrapBody()
    }
}
