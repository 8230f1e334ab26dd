/*
 * Describes a recording: a version string, who created it, the user and the scan mode, plus
 * identifiers and hardware and firmware strings for both the sonar and the boat.
 */
package sonar.data

import app.display2.ScanMode
import device.DeeperModel

data class Metadata(
    val version: String,
    val createdBy: String,
    val deviceId: String,
    val userId: Long,
    val scanMode: ScanMode,
    val deeperMcu: String,
    val deeperMac: String,
    val deeperHw: String,
    val deeperFw: String,
    val sonarModel: DeeperModel,
    val boatMcu: String,
    val boatMac: String,
    val boatHw: String,
    val boatFw: String,
)
