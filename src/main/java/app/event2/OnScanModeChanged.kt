/*
 * Wraps a ScanMode in its own type, separate from the user-selection event.
 */
package app.event2

import app.display2.ScanMode

data class OnScanModeChanged(
    val value: ScanMode
)
