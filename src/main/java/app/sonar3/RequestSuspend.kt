package app.sonar3

import app.display2.ScanMode

// Applies the given scan mode on the controller.
class RequestSuspend(
    private val controller: ScanController,
    private val mode: ScanMode,
) {
    /**
     * The mode is fixed at construction, so each call applies that same mode.
     */
    suspend operator fun invoke() = controller.applyScanMode(mode)
}
