package trophy

import java.time.OffsetDateTime

data class TrophyFeed(
    val list: List<TrophyFeedEntry> = emptyList(),
    val updatedAt: OffsetDateTime = OffsetDateTime.MIN,
) {
    companion object {
        /**
         * Shared instance returned by empty(), with no items and updatedAt at OffsetDateTime.MIN.
         */
        internal val EMPTY = TrophyFeed()

        fun empty(): TrophyFeed = EMPTY
    }
}
