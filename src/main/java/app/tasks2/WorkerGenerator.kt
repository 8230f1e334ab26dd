/*
 * Starts a fixed number of coroutines that all read from one shared task channel. Each task is
 * handled by exactly one worker, and each worker handles its tasks one at a time.
 */
package app.tasks2

import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import tasks.Task

/** Handles one task taken from the queue. */
typealias Worker = suspend (Task) -> Unit

fun CoroutineScope.createWorkers(
    queue: ReceiveChannel<Task>,
    workerFactory: (Int) -> Worker,
    workersNumber: Int
) : List<Job> {
    Logger.info("Workers generator: started")
    // Each worker's index, from 0 to workersNumber minus one, is passed to the factory. A worker's
    // loop ends only once the queue is closed and drained.
    return List(workersNumber) { workerName ->
        Logger.info("Workers generator: creating Worker#$workerName")
        launch {
            val workerLauncher = workerFactory(workerName)
            Logger.info("Workers generator($this): Worker#$workerName has been created")
            for (task in queue) {
                Logger.info("Workers generator($this): Worker#$workerName got task to handle ${task}")
                workerLauncher(task)
            }
            Logger.info("Workers generator($this): Worker#$workerName done it's job")
        }
    }
}
