/*
 * Holds one contest's trophy results for a chosen period, country and category, plus an optional
 * feed, and offers both joined as one UI list.
 */
package trophy

import app.contest.ContestCountryCategoryDatabaseEntity
import app.contest.ContestCountryDatabaseEntity
import app.contest.ContestPeriodDatabaseEntity
import eu.eldenia.features.contests.domain.entity.ContestId
import java.time.OffsetDateTime

data class CynoLio(
    val contestId: ContestId,
    val period: ContestPeriodDatabaseEntity,
    val country: ContestCountryDatabaseEntity,
    val category: ContestCountryCategoryDatabaseEntity,
    val showFeed: Boolean = false,
    val updatedAt: OffsetDateTime = OffsetDateTime.MIN,
    val entries: List<TrophyEntry> = emptyList(),
    val feed: List<TrophyFeedEntry> = emptyList()
) {
    /**
     * Computed on each access: all entries first, then all feed items, each keeping its own order.
     */
    val combinedEntries: List<TrophyUiItem>
        get() = entries + feed
}
