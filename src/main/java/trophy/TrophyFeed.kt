/*
 * Pairs a list of trophies with its update time.
 */
package trophy

import eu.eldenia.features.contests.domain.entity.Trophy
import java.time.OffsetDateTime

data class TrophyFeed(
    val list: List<Trophy> = emptyList(),
    val updatedAt: OffsetDateTime = OffsetDateTime.MIN,
) {
    companion object {
        internal val EMPTY = TrophyFeed()

        /**
         * Returns the same shared empty instance on every call.
         */
        fun empty(): TrophyFeed = EMPTY
    }
}
