package app.repository

import app.tasks.ExtendedTaskModel
import app.tasks.TaskModel

/**
 * Stored tasks. Reads return each task with its state and progress, when it has them.
 */
interface TaskDataSource {
    fun add(model: TaskModel)
    fun update(model: TaskModel)
    fun getAll(): List<ExtendedTaskModel>
    fun remove(model: TaskModel)
    fun getById(id: String): ExtendedTaskModel?
}
