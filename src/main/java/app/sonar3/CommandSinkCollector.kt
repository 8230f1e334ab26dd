package app.sonar3

import kotlinx.coroutines.flow.FlowCollector

// Enqueues each command into the controller's command queue.
class CommandSinkCollector(
    private val controller: ScanController,
) : FlowCollector<suspend () -> Unit> {
    /**
     * Commands are only queued here, never run.
     */
    override suspend fun emit(value: suspend () -> Unit) = controller.commandQueue.enqueue(value)
}
