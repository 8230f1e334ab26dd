/*
 * Identifies a rotated bounding box by an id and sketch mode, adding both to the box equality
 * inherited from RotatedBox.
 */
package app.bathymetry2

import app.geo4.RotatedBox
import eu.eldenia.features.bathymetry.SketchMode

class BathymetryBounds(
    val id: String,
    val type: SketchMode
) : RotatedBox() {

    override fun equals(other: Any?): Boolean {
        return other != null &&
            other is BathymetryBounds &&
            other.id == id &&
            other.type == type &&
            super.equals(other)
    }

    /**
     * Hashes only id and type; since equals also requires these to match, equal objects still
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "BathymetryBounds(" +
            "id=[$id], " +
            "type=[$type], " +
            "minLat=[$minX], " +
            "maxLat=[$maxX], " +
            "minLon=[$minY], " +
            "maxLon=[$maxY])"
    }
}
