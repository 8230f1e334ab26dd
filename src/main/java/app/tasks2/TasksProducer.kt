/*
 * Turns transfer requests into tasks. A stored task with the same id is reused, otherwise a new
 * one is built and saved, and only tasks whose state allows queueing are emitted. The produce
 * channel closes once the request channel is exhausted.
 */
package app.tasks2

import app.di.factories2.TransferRequest
import logging.Logger
import app.repository.TaskRepository
import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import tasks.Task
import tasks.TaskState

fun CoroutineScope.launchTasksProducer(
    requestsProducer: ReceiveChannel<TransferRequest>,
    tasksRepository: TaskRepository,
    taskFactory: (TransferRequest) -> Task,
): ReceiveChannel<Task> = produce<Task> {
    Logger.info("Tasks producer($this): started")
    for (request in requestsProducer) {
        Logger.info("Tasks producer($this): got request to handle: $request")
        // Left here marks a new task rather than an error, which tells the next step to save it.
        val taskOrFailure = when (val taskOrNull = tasksRepository.getTaskById(request.id.value)) {
            is Either.Right -> {
                Either.Right(taskOrNull.value)
            }
            is Either.Left -> {
                // Unknown tasks are built from the request and saved below
                Either.Left((taskFactory(request)))
            }
        }
        when(taskOrFailure) {
            is Either.Right -> { /* noop */ }
            is Either.Left -> {
                tasksRepository.saveTask(taskOrFailure.value)
            }
        }
        val task = when (taskOrFailure) {
            is Either.Right -> taskOrFailure.value
            is Either.Left -> taskOrFailure.value
        }
        // Tasks in other states, such as InQueue, are dropped without being sent. On produce's
        // default rendezvous channel, send suspends until a consumer takes the task.
        when (task.state) {
            TaskState.Created, TaskState.Inactive, TaskState.Completed, TaskState.Cancelled ->
                send(task)
            else -> {

            }
        }

    }
}
