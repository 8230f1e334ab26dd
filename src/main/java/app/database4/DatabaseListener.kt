package app.database4

import kotlinx.coroutines.flow.Flow

/**
 * Follows the changes of the document database: a flow that ticks at each change, and flows of
 * changed document ids (id to whether it was deleted) kept open under a tag. ChangeTracker is the
 * one the app builds.
 */
interface DatabaseListener {
    suspend fun changeFlow(): Flow<Unit>

    fun track(tag: String): Flow<Map<String, Boolean>>

    fun untrack(tag: String)
}
