/*
 * Reads and writes contest feed rows through ContestFeedDao, offering both one-shot loads and an
 * observable Flow of the whole feed.
 */
package app.contests

import app.contest.ContestDatabaseEntity
import app.contest.ContestFeedDao
import kotlinx.coroutines.flow.Flow

internal class ContestRoomStore(private val dao: ContestFeedDao) : ContestRepository {
    override suspend fun fetchContests(): List<ContestDatabaseEntity> {
        return dao.loadFeed()
    }

    override suspend fun submitContest(contest: ContestDatabaseEntity) {
        dao.insert(contest)
    }

    override suspend fun fetchContest(id: Long): ContestDatabaseEntity {
        // Any exception inside this block, including the null check on a missing row, becomes a
        // ContestException with the not-found message and the id.
        return runCatching {
            dao.loadFeedByContest(id)!!
        }.getOrElse {
            throw ContestException("Contest with id = [$id] not found in database")
        }
    }

    override fun getContestFlow(): Flow<List<ContestDatabaseEntity>> = dao.observeFeed()
}
