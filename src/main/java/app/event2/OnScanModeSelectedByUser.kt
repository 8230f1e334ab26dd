/*
 * Wraps a ScanMode; shares its field type with OnScanModeChanged, not its class.
 */
package app.event2

import app.display2.ScanMode

data class OnScanModeSelectedByUser(
    val scanMode: ScanMode
)
