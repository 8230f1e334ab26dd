/*
 * Groups tracks into one Track whose fields are computed once at construction: the id is the upper
 * 64 bits of a name-based UUID of the comma-joined item ids, bounds run from the earliest start to
 * the latest end, and location and scale are averages. Iteration flattens nested bundles.
 */
package app.immerse

import app.geo2.GeoLocation
import java.util.UUID

// Bundle of tracks that can be described as a group
class ImmerseBundle(val items:List<Track>): Track {
  val timeRangeMerger = TimeRangeMerger
  val locationAverager = LocationAverager
  val depthAverager = DepthAverager

  // Logical ID derived from the ids of the items
  override val id: Long = items.joinToString(",", transform = { it.id.toString() }).let{ UUID.nameUUIDFromBytes(it.toByteArray()).mostSignificantBits }
  override val bounds: LongRange = timeRangeMerger(items.map { it.bounds })
  override val location: GeoLocation
  override val scale: Depth
  
  init {
    val locations = items.map{ it.location }
    location = locationAverager(if( locations.isEmpty() ) listOf(GeoLocation.invalid) else locations )
    // With no items the scale is Depth.default.
    scale = depthAverager(items.map { it.scale })
  }

  override fun containsId(id: Long): Boolean {
    // An id must lie within the merged bounds and also be contained by at least one item.
    return bounds.run { this.first <= id && id <= this.last && items.any { it.containsId(id) } }
  }

  override fun iterator(): Iterator<Track> = ItemIterator(items)

  /**
   * Equality follows the derived id, so items with ids 1,2 and 2,1 make unequal bundles.
   */
  override fun equals(other: Any?): Boolean =
    other != null && other is ImmerseBundle && id == other.id

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String {
    val ids = items.map { it.id }.joinToString(",")
    return """
      ImmerseBundle(
      id=$id,
      bounds=$bounds, 
      location=$location, 
      scale=$scale,
      items=$ids
      )
    """.trimIndent().replace("\n","")
  }
}
