/*
 * Holds a task's state and progress, which default to Created and zero.
 */
package tasks

import eu.eldenia.core.utils.Id

data class TaskStatus(
    val taskId: Id,
    val state: TaskState = TaskState.Created,
    val progress: Progress = Progress.createProgress()
)
