/*
 * Declares suspending reads and an insert of contest rows, plus observeFeed, a Flow the caller
 * collects for changes.
 */
package app.contest

import kotlinx.coroutines.flow.Flow

/**
 * Room access to the contests table.
 */
interface ContestFeedDao {

    suspend fun loadFeed(): List<ContestDatabaseEntity>

    /**
     * The result is nullable, so callers must handle an id with no stored row.
     */
    suspend fun loadFeedByContest(id: Long): ContestDatabaseEntity?

    fun observeFeed(): Flow<List<ContestDatabaseEntity>>

    suspend fun insert(contest: ContestDatabaseEntity)
}
