/*
 * Holds a task's status: which task, its state and its progress.
 */
package app.tasks

import eu.eldenia.core.utils.Id
import tasks.Progress
import tasks.TaskState

data class TaskStatusModel(
    val taskId: Id,
    val state: TaskState,
    val progress: Progress,
)
