package app.mission2

import app.boat.BoatFirmwareCPUId
import app.connection2.SonarType

/**
 * A stage of a device's firmware update, as the firmware update middleware reports it and the
 * message middleware shows it. cpuId names the bait boat's CPU being updated (none for others).
 */
data class FirmwareUpdateAction(
    val stage: Stage,
    val progress: Float = 0f,
    val sonarType: SonarType,
    val cpuId: Int = BoatFirmwareCPUId.none(),
    val version: String? = null,
) {
    enum class Stage { Start, Progress, Install, Reboot, Finish, Fail }
}
