package app.tasks2

import app.di.factories2.TransferRequest
import logging.Logger
import app.repository.TaskRepository
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import tasks.Task2
import tasks.TaskState

fun CoroutineScope.launchTasksProducer(
    requestsProducer: ReceiveChannel<TransferRequest>,
    tasksRepository: TaskRepository,
    taskFactory: (TransferRequest) -> Task2,
): ReceiveChannel<Task2> = produce<Task2> {
    Logger.info("Tasks producer($this): started")
    for (request in requestsProducer) {
        Logger.info("Tasks producer($this): got request to handle: $request")
        val taskOrFailure = when (val taskOrNull = tasksRepository.getTaskById(request.id)) {
            is Result.Success -> {
                Result.Success(taskOrNull.value)
            }
            is Result.Failure -> {
                // Unknown tasks are built from the request and saved below
                Result.Failure((taskFactory(request)))
            }
        }
        when(taskOrFailure) {
            is Result.Success -> { /* noop */ }
            is Result.Failure -> {
                tasksRepository.saveTask(taskOrFailure.value)
            }
        }
        val task = when (taskOrFailure) {
            is Result.Success -> taskOrFailure.value
            is Result.Failure -> taskOrFailure.value
        }
        when (task.state) {
            TaskState.Created, TaskState.Inactive, TaskState.Completed, TaskState.Cancelled ->
                send(task)
            else -> {

            }
        }

    }
}
