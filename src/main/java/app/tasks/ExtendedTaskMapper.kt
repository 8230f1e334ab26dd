/*
 * Converts between the all-string ExtendedTaskModel and Task. A missing state defaults to Created
 * and a missing progress to createProgress(); type and state names are parsed with valueOf.
 */
package app.tasks

import app.task.TaskView
import eu.eldenia.core.utils.Id
import java.nio.file.Paths
import tasks.Progress
import tasks.Task
import tasks.TaskState

internal fun ExtendedTaskModel.toTask() = Task(
    id = Id.newRandom(id),
    path = Paths.get(path),
    type = Task.Type.valueOf(type),
    state = state?.let { TaskState.valueOf(it) } ?: TaskState.Created,
    progress = progress?.let { Progress.createProgress(it) } ?: Progress.createProgress(),
)

internal fun TaskView.toExtendedTaskModel() = ExtendedTaskModel(
    id = id,
    path = path,
    type = type,
    state = state,
    progress = progress,
)
