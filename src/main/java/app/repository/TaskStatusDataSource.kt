package app.repository

import app.tasks.TaskStatusModel

/**
 * Stored task states, one per task id.
 */
interface TaskStatusDataSource {
    fun add(model: TaskStatusModel)
    fun update(model: TaskStatusModel)
    fun remove(model: TaskStatusModel)
}
