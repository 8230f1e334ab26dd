/*
 * Maps a Task to TaskModel and then to Task2, writing the path as absolute text and the type by
 * its name.
 */
package app.tasks

import app.task.Task2
import tasks.Task

internal fun TaskModel.toTaskDto(): Task2 =
    Task2(
        id = id.value,
        path = path.toAbsolutePath().toString(),
        type = type.name,
    )

internal fun Task.toTaskModel(): TaskModel =
    TaskModel(
        id = id,
        path = path,
        type = type,
    )
