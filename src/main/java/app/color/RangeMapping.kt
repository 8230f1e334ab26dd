/*
 * Pairs a Long source range with a Float target range and precomputes their ends and spans for
 * linear interpolation. Equality and hashing use only the two ranges, and the derived fields
 * follow from them.
 */
package app.color

public class RangeMapping(public val originalRange: ClosedRange<Long>, public val targetRange: ClosedRange<Float>) {
    public val originalStart: Long = originalRange.start
    public val originalEnd: Long = originalRange.endInclusive
    /**
     * The span is end minus start, so 0..1000 gives 1000, and a single-point range gives a span of
     * 0.
     */
    public val originalSpan: Long = originalEnd - originalStart

    public val targetStart: Float = targetRange.start
    public val targetEnd: Float = targetRange.endInclusive
    public val targetSpan: Float = targetEnd - targetStart

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RangeMapping) return false

        if (originalRange != other.originalRange) return false
        if (targetRange != other.targetRange) return false

        return true
    }

    override fun hashCode(): Int {
        var result = originalRange.hashCode()
        result = 31 * result + targetRange.hashCode()
        return result
    }

    override fun toString(): String {
        return "RangeMapping(original=$originalRange, target=$targetRange)"
    }
}
