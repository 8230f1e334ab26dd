/*
 * Holds one sonar event and does nothing until invoked; each invoke logs the event, then routes it
 * by subtype to the matching controller handler.
 */
package app.sonar3

import logging.Logger
import sonar.data.SonarEvent

// Dispatch the incoming SonarEvent to the matching handler on ScanController.
class ExecuteCommandSuspend(
    private val event: SonarEvent,
    private val controller: ScanController,
) {
    suspend operator fun invoke() {
        Logger.i("toCommand() called with: $event")
        // Most subtypes pass the whole event on, SonarProcessChanged passes only its process, and
        // FinishWriting calls createScanFunction with false.
        when (val e = event) {
            is SonarEvent.ConnectionData -> controller.handleConnection(e)
            is SonarEvent.RawData -> controller.handleRawData(e)
            is SonarEvent.SonarGpsData -> controller.handleGpsData(e)
            is SonarEvent.SonarProcessChanged -> controller.handleProcessState(e.process)
            is SonarEvent.FinishWriting -> controller.createScanFunction(false)
        }
    }
}
