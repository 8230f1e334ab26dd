/*
 * Converts depths piecewise-linearly to a float scale and back. Each call uses the first added
 * RangeMapping whose range holds the input, so overlapping mappings resolve to the earliest one.
 */
package app.color

public class MappingTable {
    private val mappings = mutableListOf<RangeMapping>()

    public fun addMapping(mapping: RangeMapping) {
        mappings.add(mapping)
    }

    public fun toValue(unit: Depth): Float {
        // The lookup uses whole centimeters, truncated. The interpolation below uses the unrounded
        // value. With 0..1000 mapped to 0..0.5, a depth of 4 m, which is 400 cm, gives 0.2.
        val mapping = mappings.firstOrNull { it.originalRange.contains(unit.centimeters().toLong()) }
        checkNotNull(mapping) { "No mapping found for given unit = [${unit.centimeters()}]" }
        val clampValue = (unit.centimeters() - mapping.originalRange.start)
        val span = clampValue / mapping.originalSpan.toFloat()
        return mapping.targetRange.start + span * mapping.targetSpan
    }

    public fun toDepth(value: Float): Depth {
        val mapping = mappings.firstOrNull { it.targetRange.contains(value) }
        checkNotNull(mapping) { "No mapping found for given value = [${value}]" }
        val clampValue = (value - mapping.targetRange.start)
        // The interpolated centimeters are divided by 100 to return meters. A value with no
        // matching mapping throws IllegalStateException.
        return Depth((mapping.originalRange.start + (clampValue / mapping.targetSpan) * mapping.originalSpan) / 100)
    }
}
