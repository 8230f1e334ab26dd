package app.tasks

import app.task.TaskEntity
import tasks.Task

internal fun TaskModel.toTaskDto(): TaskEntity =
    TaskEntity(
        id = id,
        path = path.toAbsolutePath().toString(),
        type = type.name,
    )

internal fun Task.toTaskModel(): TaskModel =
    TaskModel(
        id = id,
        path = path,
        type = type,
    )
