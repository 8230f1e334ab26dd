/*
 * Holds one bathymetry scan and compares and hashes it by id, sketch mode, optional position and
 * measurement collection, with a compact text form.
 */
package app.bathymetry2

import app.geo4.GeoPoint
import eu.eldenia.features.bathymetry.SketchMode

class ScanBathymetry(
    val id: String,
    val type: SketchMode,
    val position: GeoPoint?,
    val measurements: Collection<*>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanBathymetry) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (position != other.position) return false
        if (measurements != other.measurements) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        // A null position contributes 0, so two scans with no position and otherwise equal fields
        // hash alike.
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + measurements.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the mode's simple class name and the number of measurements, not their
        // contents.
        return "ScanBathymetry(" +
            "id=[$id], " +
            "type=[${type::class.java.simpleName}], " +
            "position=[$position], " +
            "measurements=[${measurements.size}])"
    }
}
