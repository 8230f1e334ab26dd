package app.firmware

import app.boat.BoatFirmwareCPUId
import device.DeeperModel

interface SonarInfoSource {
   /** An omitted cpuId falls back to BoatFirmwareCPUId's four, as in getInfo. */
   fun getFileBytes(model: DeeperModel, cpuId: BoatFirmwareCPUId = BoatFirmwareCPUId.four): ByteArray

   // Same fallback as getFileBytes, so the two lookups default to the same CPU.
   fun getInfo(model: DeeperModel, cpuId: BoatFirmwareCPUId = BoatFirmwareCPUId.four): Firmware
}
