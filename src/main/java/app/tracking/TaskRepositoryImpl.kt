/*
 * Reads and writes tasks and their statuses through two data sources, and returns each outcome as
 * an Arrow Either instead of throwing. Every method switches to the injected dispatcher, maps
 * between domain and storage models, and catches failures. Fatal throwables are rethrown by
 * nonFatalOrThrow, and any other failure comes back as a Left wrapped in ErrorCauseWrapper. Writes
 * that touch both sources go to the task source first.
 */
package app.tracking

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import app.error2.ErrorCauseWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.tasks.fromTaskStatus
import app.tasks.toTask
import app.tasks.toTaskModel
import app.tasks.toTaskStatusModel
import app.repository.TaskDataSource
import app.repository.TaskStatusDataSource
import app.repository.TaskRepository
import tasks.Task
import tasks.TaskStatus

class TaskRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val taskDataSource: TaskDataSource,
    private val taskStatusDataSource: TaskStatusDataSource
) : TaskRepository {

    override suspend fun getTasks(): Either<ErrorCauseWrapper, List<Task>> = withContext(dispatcher) {
        try {
            taskDataSource.getAll().map { it.toTask() }.right()
        } catch (e: Throwable) {
            // Fatal throwables escape here; any other failure, including a failed model mapping,
            // becomes a Left.
            ErrorCauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun saveTask(task: Task): Either<ErrorCauseWrapper, Unit> = withContext(dispatcher) {
        try {
            // The task row is written before its status, so if the status write throws, the method
            // returns Left after the task write has already run.
            taskDataSource.add(task.toTaskModel())
            taskStatusDataSource.add(task.toTaskStatusModel())
            Unit.right()
        } catch (e: Throwable) {
            ErrorCauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    /**
     * Unlike saveTask, this writes only the task row and adds no status record.
     */
    override suspend fun insertTask(task: Task): Either<ErrorCauseWrapper, Unit> = withContext(dispatcher) {
        try {
            taskDataSource.add(task.toTaskModel())
            Unit.right()
        } catch (e: Throwable) {
            ErrorCauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun updateTaskStatus(status: TaskStatus): Either<ErrorCauseWrapper, Unit> =
        withContext(dispatcher) {
            try {
                taskStatusDataSource.update(fromTaskStatus(status))
                Unit.right()
            } catch (e: Throwable) {
                ErrorCauseWrapper(e.nonFatalOrThrow()).left()
            }
        }

    override suspend fun removeTask(task: Task): Either<ErrorCauseWrapper, Unit> = withContext(dispatcher) {
        try {
            taskDataSource.remove(task.toTaskModel())
            taskStatusDataSource.remove(task.toTaskStatusModel())
            Unit.right()
        } catch (e: Throwable) {
            ErrorCauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun getTaskById(taskId: String): Either<ErrorCauseWrapper, Task> = withContext(dispatcher) {
        try {
            // When getById returns null, !! throws NullPointerException, and the catch below turns
            // it into a Left rather than letting it escape.
            taskDataSource.getById(taskId)!!.toTask().right()
        } catch (e: Throwable) {
            ErrorCauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

}
