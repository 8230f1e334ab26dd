package app.event2

import app.base.IdentifiedObject

/**
 * A message queued for the scan screen; the screen shows a dialog for the first one. Each instance
 * takes its own id, which the dialogs hand back when the message is dismissed.
 */
sealed class ScanMessage : IdentifiedObject() {
    class PhotoRequest : ScanMessage()
    class ReAuthenticationRequired : ScanMessage()
    class DeviceLimitReached : ScanMessage()
    class PremiumVerificationFailed : ScanMessage()
}
