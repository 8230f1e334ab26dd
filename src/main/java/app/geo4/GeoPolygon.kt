/*
 * Keeps a polygon in geographic points alongside a projected copy. Each added vertex is stored as
 * given, and its web mercator conversion is added to the wrapped Polygon2. Each hole is recorded
 * both as a GeoPolygon and as its projected polygon. Area, validity and containment are answered
 * only from the projected copy, so area is in projected units.
 */
package app.geo4

/**
 * A polygon defines an area using at least three vertices.
 *
 * The area is calculated lazily: adding a vertex marks the area
 * as dirty, meaning that it needs recalculation.
 *
 * @see Polygon2.hasMinVertices
 *
 */
class GeoPolygon (
        val id: Long = 0L,
        val depth: Double = 0.0,
        val index: Int = 0,
        val hole: Boolean = false
) {

        val polygon = Polygon2(id, depth, index, hole)
        val holes = mutableListOf<GeoPolygon>()
        val vertices = mutableListOf<GeoPoint>()

        fun addHole(holePolygon: GeoPolygon) {
                // Only a polygon not flagged as a hole accepts holes, and only polygons flagged as
                // holes; otherwise require throws IllegalArgumentException.
                require(!hole && holePolygon.hole)
                holes.add(holePolygon)
                polygon.addHole(holePolygon.polygon)
        }

        fun addVertex(vertex: GeoPoint) {
                vertices.add(vertex)
                polygon.addVertex(vertex.toWebMercator())
        }

        fun containsPolygon(other: GeoPolygon): Boolean {
                return polygon.containsPolygon(other.polygon)
        }

        fun getArea(): Double {
                return polygon.getArea()
        }

        /**
         * Equality and hashCode use only id, depth, index and hole, so polygons with different
         * vertices or holes can still be equal.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GeoPolygon) return false

                if (id != other.id) return false
                if (depth.compareTo(other.depth) != 0) return false
                if (index != other.index) return false
                if (hole != other.hole) return false

                return true
        }

        override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + depth.hashCode()
                result = 31 * result + index.hashCode()
                result = 31 * result + hole.hashCode()
                return result
        }

        fun isValid() = polygon.hasMinVertices()

        override fun toString(): String {
                // Calling getArea here may compute and cache the projected area.
                return "GeoPolygon(id=[$id], vertices=[${vertices.size}], holes=[${holes.size}], depth=[$depth], isHole=[$hole], area=[${getArea()}]"
        }
}
