package app.boat

/**
 * Ids run 0 to 4 in declaration order. Any other Int is still accepted.
 */
@JvmInline
value class BoatFirmwareCPUId(val value: Int) {
    
    companion object {
        @JvmStatic
        val boatFirmwareMPS630: BoatFirmwareCPUId = BoatFirmwareCPUId(0)

        @JvmStatic
        val boatFirmwareMPS632: BoatFirmwareCPUId = BoatFirmwareCPUId(1)

        @JvmStatic
        val boatFirmwareMPS635: BoatFirmwareCPUId = BoatFirmwareCPUId(2)

        @JvmStatic
        val boatFirmwareMPS6002: BoatFirmwareCPUId = BoatFirmwareCPUId(3)

        @JvmStatic
        val boatFirmwareFEB6020: BoatFirmwareCPUId = BoatFirmwareCPUId(4)
    }
}
