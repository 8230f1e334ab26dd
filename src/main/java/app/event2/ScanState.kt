package app.event2

import app.base.IdentifiedObject
import app.connection2.SonarType

/**
 * The scan's own entries in the scan screen's message list, beside the [UiMessage]s: whether a
 * scan is available, a firmware update's stage, a progress indicator and the scan's status.
 */
sealed class ScanState : IdentifiedObject() {

    data class ScanAvailability(val isAvailable: Boolean) : ScanState()

    /** The scan's hint was dismissed with "see how". */
    data object Dismissed : ScanState()

    /** A firmware update of the connected device; progress is NaN while the device reboots. */
    data class FirmwareUpdate(
        val stage: Stage,
        val progress: Float,
        val sonarType: SonarType,
        val version: String? = null,
    ) : ScanState() {
        enum class Stage { Start, Progress, Install, Reboot, Finish }
    }

    data class ProgressIndicator(val kind: Kind, val progress: Float) : ScanState() {
        enum class Kind { ProgressSteady, ProgressRotate, Finish, Fail }
    }

    data class Status(val status: String) : ScanState()
}
