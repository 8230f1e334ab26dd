package app.contests

import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import eu.eldenia.features.contests.data.api.ContestUserMarkDTO
import eu.eldenia.features.contests.domain.entity.ContestId

/** The contest service's mark calls; each answers with the user's marks and their contests. */
interface ContestMarkApi {
    suspend fun getMarks(): List<ContestUserMarkDTO>

    suspend fun submitMark(mark: ContestMarkDTO): List<ContestUserMarkDTO>

    /**
     * Takes the contest's id and the mark's document id, unlike submitMark, which takes a DTO.
     */
    suspend fun withdrawMark(contestId: ContestId, docId: DocId): List<ContestUserMarkDTO>
}
