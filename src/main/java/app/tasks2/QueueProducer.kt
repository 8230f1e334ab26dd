package app.tasks2

import logging.Logger
import app.repository.TaskRepository
import app.result.Result
import app.result.ResultFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import tasks.Task2
import tasks.TaskState

fun CoroutineScope.launchProducer(
    tasksProducer: ReceiveChannel<Task2>,
    tasksRepository: TaskRepository
) : Channel<Task2> {
    val workerQueue = Channel<Task2>(Channel.UNLIMITED)
    launch {
        Logger.info("Queue producer($this): started")
        for (task in tasksProducer) {
            Logger.info("Queue producer($this): got task to handle: $task")
            val taskInQueue = ResultFactory.success(task.copy(state = TaskState.InQueue))
            val updateQueue = ResultFactory.flatten(
                when (taskInQueue) {
                    is Result.Success -> Result.Success(tasksRepository.saveStatus(taskInQueue.value.status))
                    is Result.Failure -> taskInQueue
                }
            )
            when (updateQueue) {
                is Result.Failure -> {
                    Logger.error("Queue producer($this): ${updateQueue.value}")
                }
                is Result.Success -> { /* noop */ }
            }
            // The task is handed to the workers even when the status update failed
            workerQueue.send(task)
        }
    }
    return workerQueue
}
