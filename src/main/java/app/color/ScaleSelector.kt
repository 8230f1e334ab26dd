/*
 * Snaps depths to their band's step and walks through the bands. majorTicks descends through
 * floorDepth until the walk passes 0, and minorTicks ascends through ceilDepth until it reaches
 * 100.
 */
package app.color

public fun Depth.majorTicks(): Sequence<Depth> {
    return generateSequence(this) { it.floorDepth() }
}

public fun Depth.minorTicks(): Sequence<Depth> {
    return generateSequence(this) { it.ceilDepth() }
}

/**
 * snapping a depth value to the nearest step in a range
 */
public fun Depth.snapDepth(): Depth {
    // Bands are tried deepest first, so a shared boundary such as 20 belongs to MidScale. Depths
    // outside 0..100 come back unchanged.
    val rulerScale = listOf(
        ScaleRange.DeepScale,
        ScaleRange.MidScale,
        ScaleRange.ShallowScale,
        ScaleRange.SurfaceScale
    ).firstOrNull { compareTo(it.min) >= 0 && compareTo(it.max) <= 0 }

    if (rulerScale == null) return this

    val rem = rem(rulerScale.step)

    // A remainder above half a step rounds up, and exactly half rounds down. For example, 23.5 has
    // a remainder of 1.5 against step 2, so it snaps to 24.
    val valueSnapped = minus(rem).let { minor ->
        if (rem > rulerScale.step / 2) minor + rulerScale.step else minor
    }

    // In the surface band, a snapped value within half a step of 8 is replaced by exactly 8.
    return if (rulerScale is ScaleRange.SurfaceScale) {
        if (valueSnapped + rulerScale.step / 2 < rulerScale.max) {
            valueSnapped
        } else {
            rulerScale.max
        }
    } else {
        valueSnapped
    }
}

/**
 * Picks the deepest band whose min lies below the depth. At 20 that is ShallowScale, so the result
 * is 19. The result is null at or below 0.
 */
public fun Depth.floorDepth(): Depth? {
    val scale = listOf(
        ScaleRange.DeepScale,
        ScaleRange.MidScale,
        ScaleRange.ShallowScale,
        ScaleRange.SurfaceScale
    ).firstOrNull { this > it.min } ?: return null

    return (this - scale.step)
        .coerceAtLeast(scale.min)
        .snapDepth()
}

/**
 * Picks the shallowest band whose max exceeds the depth. At 8 that is ShallowScale, so the result
 * is 9. The result is null at or beyond 100.
 */
public fun Depth.ceilDepth(): Depth? {
    val scale = listOf(
        ScaleRange.SurfaceScale,
        ScaleRange.ShallowScale,
        ScaleRange.MidScale,
        ScaleRange.DeepScale,
    ).firstOrNull { this < it.max } ?: return null

    return (this + scale.step)
        .coerceAtMost(scale.max)
        .snapDepth()
}
