/*
 * Holds a task's id, file path and type, without its status.
 */
package app.tasks

import eu.eldenia.core.utils.Id
import java.nio.file.Path
import tasks.Task

data class TaskModel(
    val id: Id,
    val path: Path,
    val type: Task.Type,
)
