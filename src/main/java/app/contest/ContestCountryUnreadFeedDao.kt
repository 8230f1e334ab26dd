package app.contest

import kotlinx.coroutines.flow.Flow

/**
 * Room access to the contest_country_unread_feed table and its view.
 */
interface ContestCountryUnreadFeedDao {

    suspend fun insert(entity: ContestCountryUnreadFeedEntity)

    /**
     * The unread count of one contest's country; null while none is stored.
     */
    fun findUnreadFeed(contestId: Long, countryCode: String): Flow<ContestCountryUnreadFeed?>
}
