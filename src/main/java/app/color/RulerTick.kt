/*
 * Represents a ruler tick at a depth. The tick counts as major when its depth equals a tickValues
 * entry.
 */
package app.color

public class RulerTick(public val position: Depth) {

    public fun isMajorTick(): Boolean {
        return tickValues.any { Depth(it.toFloat()) == position }
    }

    public fun isAligned(): Boolean {
        val step = if (position < Depth(20f)) Depth(5f) else Depth(10f)

        // A remainder of zero or less means an exact multiple of the step. Because comparison goes
        // through micros, a remainder under a micro also counts as aligned. For example, 15 % 5 is
        // 0, which is aligned, while 25 % 10 is 5, which is not.
        return (position % step) <= Depth(0f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RulerTick) return false

        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        return position.hashCode()
    }

    override fun toString(): String {
        return "RulerTick(position=$position)"
    }

}
