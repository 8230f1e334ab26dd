package app.repository

import app.error2.ErrorCauseWrapper
import arrow.core.Either
import tasks.Task
import tasks.TaskStatus

/**
 * Stored transfer tasks with their states. A failure comes back as Left, never thrown.
 */
interface TaskRepository {
    suspend fun getTasks(): Either<ErrorCauseWrapper, List<Task>>
    suspend fun saveTask(task: Task): Either<ErrorCauseWrapper, Unit>
    suspend fun insertTask(task: Task): Either<ErrorCauseWrapper, Unit>
    suspend fun updateTaskStatus(status: TaskStatus): Either<ErrorCauseWrapper, Unit>
    suspend fun removeTask(task: Task): Either<ErrorCauseWrapper, Unit>
    suspend fun getTaskById(taskId: String): Either<ErrorCauseWrapper, Task>
}
