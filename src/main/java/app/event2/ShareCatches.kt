package app.event2

import eu.eldenia.features.contests.domain.entity.ContestId

/**
 * The type allows an empty or duplicate-containing catchIds list; consumers must handle both.
 */
data class ShareCatches(val catchIds: List<Long>, val contest: ContestId)
