/*
 * Wraps a firmware CPU id Int in a value class. The companion names five ids, 0 to 4, and gives
 * each a numeric alias with a fixed JVM getter name. It also has helpers for the no-CPU raw value,
 * for wrapping any Int and for comparing raw ids.
 */
package app.boat

@JvmInline
value class BoatFirmwareCPUId(val value: Int) {

    /**
     * Returns the wrapped Int unchanged.
     */
    val cpuId: Int get() = value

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

        /**
         * Each alias getter returns the named constant with the same raw value, so zero.value is 0
         * and four.value is 4.
         */
        @get:JvmName("getZero")
        val zero: BoatFirmwareCPUId get() = boatFirmwareMPS630

        @get:JvmName("getOne")
        val one: BoatFirmwareCPUId get() = boatFirmwareMPS632

        @get:JvmName("getTwo")
        val two: BoatFirmwareCPUId get() = boatFirmwareMPS635

        @get:JvmName("getThree")
        val three: BoatFirmwareCPUId get() = boatFirmwareMPS6002

        @get:JvmName("getFour")
        val four: BoatFirmwareCPUId get() = boatFirmwareFEB6020

        /** The raw id held while no CPU is chosen; analytics reports it as -1. */
        fun none(): Int = -1

        /**
         * No range check is made, so of(7) wraps 7 even though no named id uses it.
         */
        fun of(cpuId: Int): BoatFirmwareCPUId = BoatFirmwareCPUId(cpuId)

        /**
         * Compares raw Ints rather than wrapped ids, so equalsInt(none(), 0) is false.
         */
        fun equalsInt(first: Int, second: Int): Boolean = first == second
    }
}
