/*
 * Event payload pairing a list of catch ids with a contest and an agreement code.
 */
package app.event2

import eu.eldenia.features.contests.domain.entity.ContestId

data class AgreeContestAgreement(
    val catchIds: List<Long>,
    val contest: ContestId,
    val agreementCode: String
)
