package app.task

/**
 * Row of the task table: a task's id, file path and type name. Its state lives in task_status.
 */
data class Task2(
    val id: String,
    val path: String,
    val type: String,
)
