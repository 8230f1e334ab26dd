package app.event2

/** A new status line of the scan, added to the scan screen's message list. */
data class OnScanStatusUpdated(val status: String)
