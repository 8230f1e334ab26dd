/*
 * Describes a task by id, path and type, with a state and progress that may be null.
 */
package app.task

data class TaskView(
    val id: String,
    val path: String,
    val type: String,
    val state: String?,
    val progress: Float?
)
