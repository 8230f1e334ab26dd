/*
 * Copies a task's status into TaskStatusModel and then into TaskStatusEntity, where id, state and
 * progress become their raw value, name and value.
 */
package app.tasks

import app.task.TaskStatusEntity
import tasks.Task
import tasks.TaskStatus

internal fun Task.toTaskStatusModel() = fromTaskStatus(status)

internal fun TaskStatusModel.toTaskStatusDto(): TaskStatusEntity =
    TaskStatusEntity(
        taskId = taskId.value,
        state = state.name,
        progress = progress.value,
    )

internal fun fromTaskStatus(status: TaskStatus): TaskStatusModel =
    TaskStatusModel(
        taskId = status.taskId,
        state = status.state,
        progress = status.progress,
    )
