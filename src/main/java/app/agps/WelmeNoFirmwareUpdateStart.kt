/*
 * Wraps a single BoatFirmwareCPUId in a value-compared data class.
 */
package app.agps

import app.boat.BoatFirmwareCPUId

data class WelmeNoFirmwareUpdateStart(
    val cpuId: BoatFirmwareCPUId,
)
