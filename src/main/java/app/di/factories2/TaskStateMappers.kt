package app.di.factories2

import tasks.Progress
import model.SyncState
import tasks.TaskStatus
import service.ConnectivityService

/**
 * Completed reports full progress 1.0f; Initializing leaves progress at TaskStatus's default.
 */
fun TaskState.toUiState(): TaskStatus = when (this) {
    is TaskState.Completed -> TaskStatus(
        taskId = taskId,
        state = SyncState.Completed,
        progress = Progress.wrap(1.0f),
    )

    is TaskState.Failed -> toUiStateFromFailed()

    is TaskState.Initializing -> TaskStatus(
        taskId = taskId,
        state = SyncState.Active,
    )
}

/**
 * A ConnectivityService.ErrorWrapper error counts as Completed; any other error becomes Inactive.
 */
fun TaskState.Failed.toUiStateFromFailed(): TaskStatus =
    when (error) {
        is ConnectivityService.ErrorWrapper -> TaskStatus(taskId, SyncState.Completed)
        else -> TaskStatus(taskId, SyncState.Inactive)
    }
