/*
 * Immutable record of one scan: timing values, mode, device mac, text, an optional location and
 * the file info.
 */
package app.scan.model

import app.display2.ScanMode
import app.files.FileInfo
import app.geo2.GeoLocation

data class Scan(
    val scanId: String,
    val duration: Long,
    val created: Long,
    val updated: Long,
    val endTime: Long,
    val scanMode: ScanMode,
    val mac: String,
    val text: String,
    val location: GeoLocation?,
    val data: FileInfo,
)
