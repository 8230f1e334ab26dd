/*
 * Commands for a scan: no-op, setting the active or static scan id, changing colors, and adding a
 * depth measurement.
 */
package app.map2

import eu.eldenia.core.utils.Id

sealed interface ScanCommand {
    object NoOp : ScanCommand
    data class SetActiveScanId(val scanId: Id) : ScanCommand
    data class SetStaticScanId(val scanId: Id) : ScanCommand
    data class ChangeColorScheme(
        val values: List<Int>,
    ) : ScanCommand
    data class AddMeasurement(
        val latitude: Double,
        val longitude: Double,
        val depth: Float,
    ) : ScanCommand
}
