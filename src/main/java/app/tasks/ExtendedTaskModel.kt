/*
 * Holds a task as plain strings, with state and progress optional.
 */
package app.tasks

data class ExtendedTaskModel(
    val id: String,
    val path: String,
    val type: String,
    val state: String?,
    val progress: Float?,
)
