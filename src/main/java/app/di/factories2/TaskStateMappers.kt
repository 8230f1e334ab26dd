/*
 * Turns a TaskState into a TaskStatus: Completed gets progress 1.0f, Initializing becomes Active
 * with the default progress, and Failed is decided by its error type.
 */
package app.di.factories2

import tasks.Progress
import tasks.TaskState as SyncState
import tasks.TaskStatus
import app.error3.FailureTypes as ConnectivityService

fun TaskState.toUiState(): TaskStatus = when (this) {
    is TaskState.Completed -> TaskStatus(
        taskId = taskId,
        state = SyncState.Completed,
        progress = Progress.createProgress(1.0f),
    )

    is TaskState.Failed -> toUiStateFromFailed()

    is TaskState.Initializing -> TaskStatus(
        taskId = taskId,
        state = SyncState.Active,
    )
}

/**
 * A failure whose error is a ConnectivityService.ErrorWrapper is reported as Completed; any other
 * error maps to Inactive.
 */
fun TaskState.Failed.toUiStateFromFailed(): TaskStatus =
    when (error) {
        is ConnectivityService.ErrorWrapper -> TaskStatus(taskId, SyncState.Completed)
        else -> TaskStatus(taskId, SyncState.Inactive)
    }
