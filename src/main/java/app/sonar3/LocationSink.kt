package app.sonar3

// Enqueues each command into the controller's command queue.
class LocationSink(private val controller: ScanController) {
    /**
     * The action is passed on unrun; enqueue's result is returned directly.
     */
    suspend fun runWith(action: suspend () -> Unit) = controller.commandQueue.enqueue(action)
}
