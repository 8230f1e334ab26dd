/*
 * Holds a task's id, its state as a string and its progress value.
 */
package app.task

data class TaskStatusEntity(
    val taskId: String,
    val state: String,
    val progress: Float
)
