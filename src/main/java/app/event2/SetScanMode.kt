/*
 * Single-field value carrying the ScanMode to apply.
 */
package app.event2

import app.display2.ScanMode

internal data class SetScanMode(
    val scanMode: ScanMode,
)
