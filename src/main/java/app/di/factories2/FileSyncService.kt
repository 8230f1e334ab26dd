package app.di.factories2

import kotlinx.coroutines.flow.Flow

interface FileSyncService {

    fun start()

    fun stop()

    fun isRunning(): Boolean

    suspend fun submit(transferRequest: TransferRequest)

    /**
     * Whether a task with this id is still pending.
     */
    suspend fun findTask(taskId: String): Boolean

    fun getSyncState(): Flow<*>
}
