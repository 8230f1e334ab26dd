/*
 * Converts task models to DTOs for DAO writes and returns whatever the DAO returns for them; rows
 * read back from the DAO become ExtendedTaskModel.
 */
package app.repository

import app.task.TaskDao
import app.tasks.ExtendedTaskModel
import app.tasks.TaskModel
import app.tasks.toExtendedTaskModel
import app.tasks.toTaskDto

class ItemRepository(
    private val dao: TaskDao
) : TaskDataSource {

    override fun add(model: TaskModel) =
        dao.insert(model.toTaskDto())

    override fun update(model: TaskModel) =
        dao.update(model.toTaskDto())

    override fun getAll(): List<ExtendedTaskModel> =
        dao.getAll().map { it.toExtendedTaskModel() }

    override fun remove(model: TaskModel) =
        dao.delete(model.toTaskDto())

    /**
     * Yields null when the DAO finds no row for the id.
     */
    override fun getById(id: String): ExtendedTaskModel? =
        dao.getById(id)?.toExtendedTaskModel()

}
