/*
 * Stores bounds regions in a set, so adding a duplicate or removing an absent region returns
 * false, and readers get list copies.
 */
package app.bathymetry

import app.bathymetry2.BoundsRegion

class BoundsCollection : GeoCache {

    private val bounds = mutableSetOf<BoundsRegion>()

    override fun clear() {
        bounds.clear()
    }

    override fun getTiles(): Collection<BoundsRegion> {
        // Returns a new list, so callers cannot change the stored set through it.
        return bounds.toList()
    }

    override fun addTile(bounds: BoundsRegion): Boolean {
        return this.bounds.add(bounds)
    }

    override fun containsPoint(
        latitude: Double,
        longitude: Double
    ): Boolean {
        return bounds.any {
            it.containsPoint(latitude = latitude, longitude = longitude)
        }
    }

    override fun removeTile(bounds: BoundsRegion): Boolean {
        return this.bounds.remove(bounds)
    }

    // Starts at the region containing the point and grows through intersecting regions
    override fun getTilesAt(latitude: Double, longitude: Double): List<BoundsRegion> {
        // Works on a copy and removes regions from it once they are reached, so each region joins
        // the result once and the loop ends.
        val source = bounds.toMutableSet()
        val found = source.firstOrNull { it.containsPoint(latitude = latitude, longitude = longitude) }
        // When no region contains the point, the result stays empty and the loop stops after one
        // pass.
        val collected = if (found == null) mutableSetOf() else mutableSetOf(found)
        var looping = true
        while (looping && source.isNotEmpty()) {
            val nextLayer = mutableSetOf<BoundsRegion>()
            collected.forEach {
                val connected = source.filter { bounds -> bounds.intersects(it) }
                nextLayer.addAll(connected)
                source.removeAll(nextLayer)
            }
            collected.addAll(nextLayer)
            looping = nextLayer.isNotEmpty()
        }
        return collected.toList()
    }
}
