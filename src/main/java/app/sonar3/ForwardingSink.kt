package app.sonar3

import kotlinx.coroutines.flow.FlowCollector

// Enqueues each command into the controller's command queue.
class ForwardingSink(
    private val controller: ScanController,
) : FlowCollector<suspend () -> Unit> {
    /**
     * The command is passed on unrun, and emit returns whatever enqueue returns.
     */
    override suspend fun emit(value: suspend () -> Unit) =
        controller.commandQueue.enqueue(value)
}
