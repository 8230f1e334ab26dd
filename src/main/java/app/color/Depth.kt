/*
 * Holds a depth in meters as a Float, with conversions to other units and operators that always
 * return new instances.
 */
package app.color

public class Depth(public val value: Float) : Comparable<Depth> {
    public fun centimeters(): Float = value * 100f
    public fun feet(): Float = value * 3.28084f
    public fun fathoms(): Float = value * 0.546807f
    /**
     * Meters times 1E6 is computed as a Double, then truncated toward zero, so 1.5 m gives
     * 1500000.
     */
    public fun micros(): Long = (value * 1E6).toLong()

    /**
     * Ordering uses the truncated micro values, while equals compares raw floats, so depths less
     * than a micro apart can compare as 0 yet be unequal.
     */
    public override fun compareTo(other: Depth): Int = micros().compareTo(other.micros())

    public override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other is Depth) {
            return value == other.value
        }
        return false
    }

    public override fun hashCode(): Int = value.hashCode()

    public operator fun minus(other: Depth): Depth = Depth(this.value - other.value)
    public operator fun plus(other: Depth): Depth = Depth(this.value + other.value)
    public operator fun rem(other: Depth): Depth = Depth(this.value % other.value)
    public operator fun div(other: Long): Depth = Depth(this.value / other)

    override fun toString(): String {
        return "DepthUnit(value=$value)"
    }

}
