package app.events2

interface EventHandler {
    /**
     * Runs the given block as one unit of work (TransactionRunner: one Room transaction).
     */
    suspend fun handle(block: suspend () -> Unit)
}
