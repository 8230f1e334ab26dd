/*
 * Relays tasks from an input channel to an unbounded worker queue and tries to mark each one as in
 * queue in the repository on the way. The producer coroutine runs until the input channel closes,
 * and workers read from the returned queue.
 */
package app.tasks2

import logging.Logger
import app.repository.TaskRepository
import arrow.core.Either
import arrow.core.flatten
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import tasks.Task
import tasks.TaskState

fun CoroutineScope.launchProducer(
    tasksProducer: ReceiveChannel<Task>,
    tasksRepository: TaskRepository
) : Channel<Task> {
    // Unlimited capacity means send never suspends, so a slow worker does not stall this loop.
    val workerQueue = Channel<Task>(Channel.UNLIMITED)
    launch {
        Logger.info("Queue producer($this): started")
        for (task in tasksProducer) {
            Logger.info("Queue producer($this): got task to handle: $task")
            // The repository gets the status of an InQueue copy, but the task sent on is the
            // unchanged original.
            val taskInQueue: Either<Nothing, Task> = Either.Right(task.copy(state = TaskState.InQueue))
            val updateQueue = (
                when (taskInQueue) {
                    is Either.Right -> Either.Right(tasksRepository.updateTaskStatus(taskInQueue.value.status))
                    is Either.Left -> taskInQueue
                }
            ).flatten()
            when (updateQueue) {
                is Either.Left -> {
                    Logger.error("Queue producer($this): ${updateQueue.value}")
                }
                is Either.Right -> { /* noop */ }
            }
            // The task is handed to the workers even when the status update failed
            workerQueue.send(task)
        }
    }
    return workerQueue
}
