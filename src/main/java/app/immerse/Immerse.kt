/*
 * A single track with id, time bounds, location and depth; iterating yields only itself.
 */
package app.immerse

import app.geo2.GeoLocation

data class Immerse(override val id: Long,
                   override val bounds: LongRange,
                   override val location: GeoLocation,
                   override val scale: Depth): Track {

  override fun containsId(id: Long): Boolean  =
    bounds.run{ this.first <= id && id <= this.last }

  override fun iterator(): Iterator<Track> = ItemIterator(listOf(this))

  /**
   * Equality uses only id; bounds, location and scale are ignored.
   */
  override fun equals(other: Any?): Boolean =
    null != other && other is Immerse && id == other.id

  override fun hashCode(): Int = id.hashCode()

  companion object {
    // Bounds start at the current time and end at -1, so the range is empty and containsId returns
    // false for any id.
    fun create(id: Long, location: GeoLocation, depth: Depth)
     = Immerse(id, LongRange(System.currentTimeMillis(), -1L), location, depth)
  }
}
