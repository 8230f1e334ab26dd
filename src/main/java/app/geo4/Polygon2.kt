package app.geo4

/**
 * Polygon in projected coordinates with holes and a lazily computed area.
 */
class Polygon2(
        val id: Long = 0L,
        val depth: Double = 0.0,
        val index: Int,
        val hole: Boolean = false ) {

    private var area = 0.0
    val bounds = BoundingBox()
    val holes = mutableListOf<Polygon2>()
    val vertices = mutableListOf<WebMercatorPoint>()

    /** This mutable state variable governs the area recalculation logic */
    private var dirty = true

    fun addHole(holePolygon: Polygon2) {
        dirty = true
        holes.add(holePolygon)
    }

    fun addVertex(vertex: WebMercatorPoint) {
        dirty = true
        // Bounds only grow, and a rejected point is never tested edge by edge.
        bounds.expandToInclude(vertex.x, vertex.y)
        vertices.add(vertex)
    }

    /**
     * note that ring is explicitly closed with first vertex added to end
     * if not already present
     */
    fun computeArea(): Double {
        // first() throws on an empty list; getArea only calls this with three or more vertices.
        val fullRing = if (vertices.first() == vertices.last()) vertices else vertices + vertices.first()

        // Shoelace sum. For the unit square (0,0),(1,0),(1,1),(0,1) the terms are 0, 1, 1, 0,
        // giving 2 / 2 = 1. abs makes vertex order irrelevant.
        return Math.abs(fullRing.zipWithNext {
                one, two ->

            (one.x * two.y) - (one.y * two.x)

        }.sum() / 2.0)
    }

    fun rayToPoint(point: WebMercatorPoint): LineSegment {
        // The ray starts a millionth of the width left of minX, at minY. Bounds from 0 to 100 put
        // it at -0.0001.
        val x =  this.bounds.minX - ((bounds.maxX - bounds.minX) * 1e-6)
        return LineSegment(WebMercatorPoint(x, bounds.minY), point)
    }



    /**
     * @return whether point is inside polygon
     *
     * If a ray is drawn from the given point, and odd number of intersections with polygon
     * indicates the given point is inside the polygon. The total number of intersections
     * is computed for the ray, which spans from the given point to the
     * minimum x of the bounding box.
     *
     * The point can not be collinear with a line segment; because of floating point
     * precision a 'fudge' factor is subtracted from the minimum x bound.
     *
     */
    fun containsPoint(point: WebMercatorPoint): Boolean {

        return when {
            // This also covers a polygon with no vertices, whose empty bounds contain no point, so
            // fullRing below never sees an empty list.
            !bounds.containsPoint(point.x, point.y) -> false
            else -> {

                val ray = rayToPoint(point)
                val fullRing = if (vertices.first() == vertices.last()) vertices
                else vertices + vertices.first()
                val intersections = fullRing.zipWithNext {
                    one, two -> LineSegment(one, two).intersects(ray) }.filter{ it == true }.count()

                intersections % 2 > 0
            }
        }
    }


    /** @return whether all vertices of other polygon are contained within this */
    fun containsPolygon(other: Polygon2): Boolean {

        return when {
            // containsBox is false if either bounds is empty, so a polygon with one vertex is
            // never contained.
            !this.bounds.containsBox(other.bounds) -> false

            else -> other.vertices.all { this.containsPoint(it) }
        }
    }

    /**
     * Note that reference is __not__ unassigned when polygon is dirty
     */
    fun getArea() = when {
        // With fewer than three vertices the stored area, 0.0 at first, is returned and dirty
        // stays set.
        dirty && hasMinVertices() -> {
            dirty = false
            area = computeArea()
            area
        }
        else -> area
    }

    fun hasMinVertices() = vertices.size >= 3

    override fun toString(): String {
        return "Polygon(id=[$id], vertices=[${vertices.size}], depth=[$depth], a=[${getArea()}])"
    }

    companion object
}
