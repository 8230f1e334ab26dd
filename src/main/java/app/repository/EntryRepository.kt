/*
 * Writes task status models through the DAO, converting each to its DTO first; add, update and
 * remove differ only in which DAO call receives the DTO.
 */
package app.repository

import app.task.TaskStatusDao
import app.tasks.TaskStatusModel
import app.tasks.toTaskStatusDto

class EntryRepository(
    private val dao: TaskStatusDao,
) : TaskStatusDataSource {

    override fun add(model: TaskStatusModel) {
        dao.insert(
            model.toTaskStatusDto()
        )
    }


    override fun update(model: TaskStatusModel) {
        dao.update(
            model.toTaskStatusDto()
        )
    }

    override fun remove(model: TaskStatusModel) {
        dao.delete(model.toTaskStatusDto())
    }

}
