/*
 * Wraps a boat ramp count as an inline Int, and create applies no range check.
 */
package app.geo

@JvmInline
value class BoatRampsCount private constructor(
    val value: Int
) {
    companion object {
        fun create(value: Int): BoatRampsCount {
            return BoatRampsCount(value)
        }

        val zero = create(0)
    }
}
