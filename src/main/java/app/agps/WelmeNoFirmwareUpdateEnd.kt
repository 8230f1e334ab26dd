/*
 * Pairs a BoatFirmwareCPUId with a success flag, compared by value.
 */
package app.agps

import app.boat.BoatFirmwareCPUId

data class WelmeNoFirmwareUpdateEnd(
    val cpuId: BoatFirmwareCPUId,
    val success: Boolean,
)
