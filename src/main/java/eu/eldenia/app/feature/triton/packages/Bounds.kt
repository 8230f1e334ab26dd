/*
 * Axis-aligned rectangle with mutable extents. Every construction path goes through the private
 * constructor, whose init block sorts the two corners so that the min fields never exceed the max
 * fields; union later widens those same four fields in place. The containment and intersection
 * tests read the fields directly and treat an empty rectangle (max below min) as containing and
 * intersecting nothing. This lets the empty bounds built by the default create serve as a starting
 * value that other bounds are unioned into.
 */
package eu.eldenia.app.feature.triton.packages

import java.util.Objects
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Use to describe the real-world bounds of an object
 */
class Bounds private constructor(x0: Double, y0: Double, x1: Double, y1: Double) {

    companion object {
        const val EPS = 1E-6

        @JvmStatic
        fun create(
            x0: Double,
            y0: Double,
            x1: Double,
            y1: Double
        ): Bounds = Bounds(x0, y0, x1, y1)

        @JvmStatic
        fun create(
            pos0: Pos = Pos(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY),
            pos1: Pos = Pos(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY)
        ): Bounds {
            // Detects the default corners by value, so passing those infinities explicitly has the
            // same effect.
            val unset = pos0.x == Double.POSITIVE_INFINITY && pos0.y == Double.POSITIVE_INFINITY &&
                pos1.x == Double.NEGATIVE_INFINITY && pos1.y == Double.NEGATIVE_INFINITY
            return create(pos0.x, pos0.y, pos1.x, pos1.y).apply {
                // The init block turns the default infinities into an unbounded rectangle
                // (min(+inf, -inf) gives -inf for minX), so the inverted values are written back
                // to make it empty.
                if (unset) {
                    _minX = pos0.x
                    _minY = pos0.y
                    _maxX = pos1.x
                    _maxY = pos1.y
                }
            }
        }

        /**
         * Spans -180 to 180 on x and -90 to 90 on y, and is one instance held by the companion.
         */
        @JvmStatic
        val WORLD = create(-180.0, -90.0, 180.0, 90.0)
    }

    /**
     * An empty bounds from the default create reports an infinite height and width, since abs(+inf
     * - -inf) is +inf.
     */
    val height: Double
        get() = abs(_minY - _maxY)
    val maxPos: Pos
        get() = Pos(_maxX, _maxY)
    val maxX: Double
        get() = _maxX
    val maxY: Double
        get() = _maxY
    val minPos: Pos
        get() = Pos(_minX, _minY)
    val minX: Double
        get() = _minX
    val minY: Double
        get() = _minY
    val width: Double
        get() = abs(_minX - _maxX)

    private var _minX = Double.POSITIVE_INFINITY

    private var _minY = Double.POSITIVE_INFINITY

    private var _maxX = Double.NEGATIVE_INFINITY

    private var _maxY = Double.NEGATIVE_INFINITY

    init {
        _minX = min(x0, x1)
        _minY = min(y0, y1)
        _maxX = max(x0, x1)
        _maxY = max(y0, y1)
    }

    /**
     * Half-open: min edges are inside and max edges are not, so WORLD.contains(180.0, 0.0) is
     * false.
     */
    fun contains(
        x0: Double,
        y0: Double
    ): Boolean = x0 >= _minX && y0 >= _minY && x0 < _maxX && y0 < _maxY

    fun intersects(
        x0: Double,
        y0: Double,
        x1: Double,
        y1: Double
    ): Boolean = intersects(create(x0, y0, x1, y1))

    fun union(
        x0: Double,
        y0: Double,
        x1: Double,
        y1: Double
    ) {
        union(create(x0, y0, x1, y1))
    }

    fun contains(
        x0: Double,
        y0: Double,
        x1: Double,
        y1: Double
    ): Boolean {
        return contains(create(x0, y0, x1, y1))
    }

    /**
     * Rectangles that only share an edge do not intersect, because every comparison is strict.
     */
    fun intersects(b: Bounds): Boolean = !isEmpty() && !b.isEmpty() && b._maxX > _minX && b._maxY > _minY &&
        b._minX < _maxX && b._minY < _maxY

    /**
     * Mutates this instance. An empty argument leaves it unchanged, and an empty receiver takes
     * the argument's extents.
     */
    fun union(bounds: Bounds) {
        this._minX = min(this._minX, bounds._minX)
        this._minY = min(this._minY, bounds._minY)
        this._maxX = max(this._maxX, bounds._maxX)
        this._maxY = max(this._maxY, bounds._maxY)
    }

    /**
     * Inclusive on every edge, unlike the point test, so a non-empty rectangle contains itself.
     */
    fun contains(b: Bounds): Boolean {
        return !isEmpty() && !b.isEmpty() && b._minX >= this._minX &&
            b._minY >= this._minY && b._maxX <= this._maxX && b._maxY <= this._maxY
    }

    override fun equals(other: Any?): Boolean {
        return other is Bounds && (this === other || this.minPos == other.minPos && this.maxPos == other.maxPos)
    }

    override fun hashCode(): Int = Objects.hash(minX, minY, maxX, maxY)

    fun isEmpty(): Boolean = _maxX < _minX || _maxY < _minY

    override fun toString(): String = "Bounds($minX, $minY, $maxX, $maxY)"
}
